/*
 * Binds a layout whose root is itself an UnlockLoveKeyView. There are no child lookups: both
 * inflate overloads hand the root to bind, which only casts and wraps it. getRoot returns it with
 * that type, so callers can use the custom view directly.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.message.R;
import com.talreren.message.ui.unlock_key.UnlockLoveKeyView;

public final class LayoutUnlockLoveKeySvgeBinding implements ViewBinding {
  @NonNull
  public final UnlockLoveKeyView rootView;

  public LayoutUnlockLoveKeySvgeBinding(@NonNull UnlockLoveKeyView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UnlockLoveKeyView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlockLoveKeySvgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockLoveKeySvgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached yields the UnlockLoveKeyView root itself. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnlockLoveKeySvgeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be wrapped silently.
    // Instead it throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new LayoutUnlockLoveKeySvgeBinding((UnlockLoveKeyView) rootView);
  }
}
