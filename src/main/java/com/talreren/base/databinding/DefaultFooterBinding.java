/*
 * Binds the default_footer layout: inflate builds the tree and bind requires a progress bar and a
 * title text before wrapping the root LinearLayout. The root is the only field stored.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;

public final class DefaultFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DefaultFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar defaultFooterProgressbar, @NonNull TextView defaultFooterTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent afterwards, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.default_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultFooterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.default_footer_progressbar;
      missingId = "defaultFooterProgressbar";
      ProgressBar defaultFooterProgressbar = rootView.findViewById(id);
      if (defaultFooterProgressbar == null) {
        break missingId;
      }

      // Reached only when the progress bar was found, so a message naming defaultFooterTitle means
      // the progress bar exists.
      id = R.id.default_footer_title;
      missingId = "defaultFooterTitle";
      TextView defaultFooterTitle = rootView.findViewById(id);
      if (defaultFooterTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DefaultFooterBinding((LinearLayout) rootView, defaultFooterProgressbar,
          defaultFooterTitle);
    }
    // With both views absent, the message names defaultFooterProgressbar, since that check runs
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
