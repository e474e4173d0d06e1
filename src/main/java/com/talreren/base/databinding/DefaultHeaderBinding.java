/*
 * Binds the default_header layout: inflate builds the tree and bind requires five children (an
 * arrow image, a progress bar, a text container and time and title texts) in that order before
 * wrapping the root LinearLayout. The first absent child ends the checks and is named in the
 * exception; the root is the only field stored.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;

public final class DefaultHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DefaultHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView defaultHeaderArrow, @NonNull ProgressBar defaultHeaderProgressbar,
      @NonNull LinearLayout defaultHeaderText, @NonNull TextView defaultHeaderTime,
      @NonNull TextView defaultHeaderTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultHeaderBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.default_header_arrow;
      missingId = "defaultHeaderArrow";
      ImageView defaultHeaderArrow = rootView.findViewById(id);
      if (defaultHeaderArrow == null) {
        break missingId;
      }

      id = R.id.default_header_progressbar;
      missingId = "defaultHeaderProgressbar";
      ProgressBar defaultHeaderProgressbar = rootView.findViewById(id);
      if (defaultHeaderProgressbar == null) {
        break missingId;
      }

      // The text container is looked up as a LinearLayout, and the time and title texts are
      // checked separately after it.
      id = R.id.default_header_text;
      missingId = "defaultHeaderText";
      LinearLayout defaultHeaderText = rootView.findViewById(id);
      if (defaultHeaderText == null) {
        break missingId;
      }

      id = R.id.default_header_time;
      missingId = "defaultHeaderTime";
      TextView defaultHeaderTime = rootView.findViewById(id);
      if (defaultHeaderTime == null) {
        break missingId;
      }

      id = R.id.default_header_title;
      missingId = "defaultHeaderTitle";
      TextView defaultHeaderTitle = rootView.findViewById(id);
      if (defaultHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the children are passed in the
      // same order they were checked.
      return new DefaultHeaderBinding((LinearLayout) rootView, defaultHeaderArrow,
          defaultHeaderProgressbar, defaultHeaderText, defaultHeaderTime, defaultHeaderTitle);
    }
    // Example: with default_header_time absent the first three checks pass and the message ends in
    // defaultHeaderTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
