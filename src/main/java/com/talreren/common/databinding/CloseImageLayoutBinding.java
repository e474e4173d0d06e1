/*
 * Wraps layout R.layout.l, whose FrameLayout root must contain a FrameLayout child with id R.id.t.
 * inflate builds the tree, and bind checks for that one child before building the binding.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class CloseImageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CloseImageLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout close) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. Adding the view happens in the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseImageLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.t;
    FrameLayout close = ViewBindings.findChildViewById(rootView, id);
    // With a single required child no labeled block is needed, so the missing id is reported
    // directly through its resource name.
    if (close == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CloseImageLayoutBinding((FrameLayout) rootView, close);
  }
}
