/*
 * Wraps a layout whose root is a LinearLayout with no required children, so bind does no id
 * lookups and only casts the root. inflate creates the view, optionally adds it to a parent, and
 * then delegates to bind.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.near.login.R;

public final class LayoutRegisterLabelsBinding implements ViewBinding {
  @NonNull

  public final LinearLayout root;

  public LayoutRegisterLabelsBinding(@NonNull LinearLayout root, @NonNull LinearLayout labelsLayout) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRegisterLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the root view and not the parent. Attaching happens
    // next, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterLabelsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is also passed as the labels layout argument, so both constructor parameters
    // receive the same object. A root of any other type fails this cast with ClassCastException.
    LinearLayout labelsLayout = (LinearLayout) rootView;
    return new LayoutRegisterLabelsBinding(labelsLayout, labelsLayout);
  }
}
