/*
 * Wraps a layout whose only view is its root. No child is looked up: bind checks for null, casts
 * to TextView and supplies that one view for both constructor parameters. inflate builds the view
 * unattached, optionally adds it to a parent, and delegates to bind.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.near.login.R;

/**
 * Binding whose whole layout is a single TextView, so rootView and valueText are the same view.
 */
public final class LayoutRegisterSingleItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Holds the itemText argument, which bind supplies from the root, so it and rootView are always
   * the same object.
   */
  @NonNull
  public final TextView valueText;

  public LayoutRegisterSingleItemBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.valueText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached, so bind casts the TextView itself. Attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterSingleItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root of another type passes this check
    // but fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView itemText = (TextView) rootView;
    return new LayoutRegisterSingleItemBinding(itemText, itemText);
  }
}
