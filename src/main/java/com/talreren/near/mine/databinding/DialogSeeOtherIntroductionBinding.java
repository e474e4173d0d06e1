/*
 * Builds a typed handle over a dialog layout whose root is a ConstraintLayout. Either inflate
 * overload creates the view tree and hands it to bind. bind looks up three required child views in
 * a fixed order and stops at the first one absent, throwing with that view's resource name.
 * Callers reach the tree through getRoot.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talreren.near.mine.R;

public final class DialogSeeOtherIntroductionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogSeeOtherIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBg, @NonNull ViewPager viewpager,
      @NonNull LinearLayout vipLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeeOtherIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeeOtherIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but parent still lets it build matching layout params.
    // The view is added afterwards only on request, so attachToParent true needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeeOtherIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves id naming the view that was missing.
    // For example, if the second lookup returns null, the message cites the resource name of
    // R.id.I.
    missingId: {
      id = R.id.y;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.I;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.S0;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // The cast requires the argument to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all three children were found.
      return new DialogSeeOtherIntroductionBinding((ConstraintLayout) rootView, imageViewBg,
          viewpager, vipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
