/*
 * Binds a FrameLayout-rooted layout that must contain a ZTabLayout. The inflate overloads pass the
 * new root to bind. bind checks for that child, casts the root and keeps only the root as a field.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.lib.zaui.tablayout.ZTabLayout;
import com.talreren.message.R;

public final class LayoutZtablayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutZtablayoutBinding(@NonNull FrameLayout rootView, @NonNull ZTabLayout zTabLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZtablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZtablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent. Attaching is done explicitly
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZtablayoutBinding bind(@NonNull View rootView) {
    int id = R.id.w;
    // The lookup searches below the root. A null result means the layout lacks R.id.w, and bind
    // stops with a NullPointerException naming that id.
    ZTabLayout zTabLayout = ViewBindings.findChildViewById(rootView, id);
    if (zTabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException after the child check
    // has passed.
    return new LayoutZtablayoutBinding((FrameLayout) rootView, zTabLayout);
  }
}
