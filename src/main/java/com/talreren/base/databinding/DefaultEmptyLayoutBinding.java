/*
 * Binds the default_empty_layout layout, whose root is a DefaultEmptyLayout view: inflate builds
 * the tree and bind checks four children (an inner linear layout, an image, a tips text and a
 * refresh button) in order before wrapping the root. The first absent child stops the checks and
 * its field name is reported; only the root is stored as a field.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;
import com.talreren.base.frame.widget.DefaultEmptyLayout;

public final class DefaultEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final DefaultEmptyLayout root;

  public DefaultEmptyLayoutBinding(@NonNull DefaultEmptyLayout root,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView loadFailImgView,
      @NonNull TextView loadFailTipsView, @NonNull Button refreshBtn) {
    this.root = root;
  }

  @Override
  @NonNull
  public DefaultEmptyLayout getRoot() {
    return root;
  }

  @NonNull
  public static DefaultEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added afterwards, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.default_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultEmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      // The inner container is checked first, so a layout without it is reported as emptyLayout
      // regardless of the other three.
      id = R.id.empty_layout;
      missingId = "emptyLayout";
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      // A missing load_fail_imgView is reported as loadFailImgView, the camelCase field name.
      id = R.id.load_fail_imgView;
      missingId = "loadFailImgView";
      ImageView loadFailImgView = rootView.findViewById(id);
      if (loadFailImgView == null) {
        break missingId;
      }

      id = R.id.load_fail_tips_view;
      missingId = "loadFailTipsView";
      TextView loadFailTipsView = rootView.findViewById(id);
      if (loadFailTipsView == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      missingId = "refreshBtn";
      Button refreshBtn = rootView.findViewById(id);
      if (refreshBtn == null) {
        break missingId;
      }

      // The cast requires the root element to be a DefaultEmptyLayout; any other root type throws
      // ClassCastException.
      return new DefaultEmptyLayoutBinding((DefaultEmptyLayout) rootView, emptyLayout,
          loadFailImgView, loadFailTipsView, refreshBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
