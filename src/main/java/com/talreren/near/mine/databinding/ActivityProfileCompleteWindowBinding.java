/*
 * Gives typed access to a layout whose root is a RelativeLayout. bind requires an ImageView and
 * then a FrameLayout child, found by id in that order, and throws a NullPointerException naming
 * the first id not found. Only the root is kept as a field.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ActivityProfileCompleteWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityProfileCompleteWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull FrameLayout contentFrame,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileCompleteWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileCompleteWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileCompleteWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ImageView is checked before the FrameLayout, so it is the one reported when both are
      // absent.
      id = R.id.U;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.D0;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root serves as both rootView and rootLayout and must be a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      return new ActivityProfileCompleteWindowBinding(rootLayout, imageView, contentFrame,
          rootLayout);
    }
    // id still holds whichever lookup failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
