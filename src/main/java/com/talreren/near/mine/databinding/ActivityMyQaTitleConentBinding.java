/*
 * Wraps a layout made of a single ZTabLayout, so bind does no child lookup and only casts the
 * root, which goes to the constructor twice.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.lib.zaui.tablayout.ZTabLayout;
import com.talreren.near.mine.R;

public final class ActivityMyQaTitleConentBinding implements ViewBinding {
  @NonNull
  public final ZTabLayout rootView;

  public ActivityMyQaTitleConentBinding(@NonNull ZTabLayout rootView,
      @NonNull ZTabLayout tabLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQaTitleConentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQaTitleConentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQaTitleConentBinding bind(@NonNull View rootView) {
    // No child lookup runs, so without this check a null root would pass the cast unnoticed; the
    // message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ZTabLayout throws ClassCastException here.
    ZTabLayout tabLayout = (ZTabLayout) rootView;
    return new ActivityMyQaTitleConentBinding(tabLayout, tabLayout);
  }
}
