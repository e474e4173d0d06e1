/*
 * Wraps a layout consisting of a single TextView, so the root and the info text are one object and
 * bind needs no child lookups.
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

public final class ItemGuidePlaceBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * bind passes the root for both arguments, so rootView alone serves as the info text.
   */
  public ItemGuidePlaceBinding(@NonNull TextView rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePlaceBinding bind(@NonNull View rootView) {
    // Reports a null root by parameter name; a root that is not a TextView instead fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvInfo = (TextView) rootView;

    return new ItemGuidePlaceBinding((TextView) rootView, tvInfo);
  }
}
