/*
 * Wraps a layout whose root is a FrameLayout and that has no required children, so bind does no
 * lookups and only checks and casts the root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.near.mine.R;

import java.util.Objects;

public final class DialogHiddenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds only the root; there are no child views to keep.
   */
  public DialogHiddenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done by hand below.
    View root = inflater.inflate(R.layout.z, parent, false);
    // Precondition: attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHiddenBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", the same
    // exception type the other bindings throw for missing children.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a FrameLayout.
    return new DialogHiddenBinding((FrameLayout) rootView);
  }
}
