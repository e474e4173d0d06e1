/*
 * View binding for a layout made of a single Space view with no children. inflate creates it, and
 * bind casts the root and wraps it; getRoot hands back that Space.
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

public final class BindingEmptyHolderBinding implements ViewBinding {
  @NonNull
  public final Space root;

  /**
   * bind passes the same Space for both arguments; only the first is kept.
   */
  public BindingEmptyHolderBinding(@NonNull Space root, @NonNull Space rootBinding) {
    this.root = root;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return root;
  }

  @NonNull
  public static BindingEmptyHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindingEmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added manually, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindingEmptyHolderBinding bind(@NonNull View rootView) {
    // Rejects a null root with a named exception; a root that is not a Space fails the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Space rootView_ = (Space) rootView;
    return new BindingEmptyHolderBinding(rootView_, rootView_);
  }
}
