/*
 * Binds a layout whose root is a single Space, so creating the binding needs no child lookups:
 * inflate builds the view, then bind only checks for null and casts the root.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.common.R;

public final class ItemRecyclerHolderBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ItemRecyclerHolderBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t, parent, false);
    // attachToParent is only safe with a non-null parent, because this step adds the root to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerHolderBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the child lookups the other bindings use to fail
    // early; a non-null root that is not a Space fails at the cast below with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecyclerHolderBinding((Space) rootView);
  }
}
