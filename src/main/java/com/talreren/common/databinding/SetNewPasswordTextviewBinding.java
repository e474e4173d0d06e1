/*
 * Binds a layout whose root is itself the single TextView, so no child lookups take place and
 * nothing beyond the root's type is required.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.common.R;

import java.util.Objects;

public final class SetNewPasswordTextviewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SetNewPasswordTextviewBinding(@NonNull TextView rootView, @NonNull TextView txvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SetNewPasswordTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static SetNewPasswordTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link SetNewPasswordTextviewBinding}. */
  @NonNull
  public static SetNewPasswordTextviewBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView here, because the casts
    // below would let null through.
    Objects.requireNonNull(rootView, "rootView");
    // The title view is the root itself, so txvTitle and rootView refer to the same object, and a
    // root of another type throws ClassCastException.
    TextView txvTitle = (TextView) rootView;
    return new SetNewPasswordTextviewBinding((TextView) rootView, txvTitle);
  }
}
