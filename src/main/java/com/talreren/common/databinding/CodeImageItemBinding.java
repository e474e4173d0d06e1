/*
 * Builds a view binding for layout R.layout.m, whose root is a FrameLayout. inflate creates the
 * views, and bind requires an ImageView, a FrameLayout and a ProgressBar among the root's
 * descendants before returning the binding. If any is absent, bind throws with the resource name
 * of the first one missing.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class CodeImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CodeImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull FrameLayout progressLayout, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. When it is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeImageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is img, progressLayout, progressbar. For example, if only the ProgressBar R.id.s0
    // is absent, the first two lookups succeed and id is R.id.s0 at the break.
    missingId: {
      id = R.id.q;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.r0;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.s0;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new CodeImageItemBinding((FrameLayout) rootView, img, progressLayout, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
