/*
 * Wraps the root of the layout view_sinaheader as a ViewBinding. inflate builds the tree and
 * passes it to bind, which requires ivArrow, ivLoading and tv and then wraps the LinearLayout root
 * returned by getRoot.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;

public final class ViewSinaheaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewSinaheaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivLoading, @NonNull TextView tv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSinaheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSinaheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. The view is added below when attachToParent is
    // true, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_sinaheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSinaheaderBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // The label lets any failed lookup skip straight to the throw. With ivArrow present but
    // ivLoading missing, the message ends with "ivLoading" and tv is not searched.
    missingId: {
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "ivLoading";
      ImageView ivLoading = rootView.findViewById(R.id.ivLoading);
      if (ivLoading == null) {
        break missingId;
      }

      missingId = "tv";
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ViewSinaheaderBinding((LinearLayout) rootView, ivArrow, ivLoading, tv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
