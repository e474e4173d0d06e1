/*
 * Binds the default_loading_fail_layout layout, whose root is a DefaultFailLayout view: inflate
 * builds the tree and bind requires a button, a DefaultFailLayout, an image, a tips text and a
 * reload container, in that order, before wrapping the root. The first absent view ends the checks
 * and is named in the exception; the root is the only field stored.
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
import com.talreren.base.frame.widget.DefaultFailLayout;

public final class DefaultLoadingFailLayoutBinding implements ViewBinding {
  @NonNull
  public final DefaultFailLayout rootView;

  public DefaultLoadingFailLayoutBinding(@NonNull DefaultFailLayout rootView, @NonNull Button btn,
      @NonNull DefaultFailLayout defaultFailLayout, @NonNull ImageView loadFailImgView,
      @NonNull TextView loadFailTipsView, @NonNull LinearLayout reloadLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DefaultFailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultLoadingFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultLoadingFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.default_loading_fail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultLoadingFailLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn;
      missingId = "btn";
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.defaultFailLayout;
      missingId = "defaultFailLayout";
      // findViewById also matches the view it is called on, so this check passes if the root
      // itself carries the defaultFailLayout id.
      DefaultFailLayout defaultFailLayout = rootView.findViewById(id);
      if (defaultFailLayout == null) {
        break missingId;
      }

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

      id = R.id.reload_layout;
      missingId = "reloadLayout";
      LinearLayout reloadLayout = rootView.findViewById(id);
      if (reloadLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a DefaultFailLayout.
      return new DefaultLoadingFailLayoutBinding((DefaultFailLayout) rootView, btn,
          defaultFailLayout, loadFailImgView, loadFailTipsView, reloadLayout);
    }
    // Example: if btn is absent the block breaks at once and the message ends in btn, whatever
    // else is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
