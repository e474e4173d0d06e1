/*
 * Binds a list-row layout with a RelativeLayout root and eight required children, including a
 * RedDotView. The inflate overloads build the view tree and hand its root to bind, which searches
 * for each child in order, throws naming the first missing one, and otherwise builds the binding.
 * It matches the plain list-row binding except that it has no icon-wrapper lookup, so its first
 * check is R.id.X. The root and fullClickView are exposed as public fields.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;
import com.talreren.common.widget.RedDotView;

public final class LayoutListItemV8Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the first lookup in bind, the view with id R.id.X, typed only as View.
   */
  @NonNull
  public final View fullClickView;

  public LayoutListItemV8Binding(@NonNull RelativeLayout rootView, @NonNull View fullClickView,
      @NonNull ImageView ivListItemImg, @NonNull LinearLayout llAction,
      @NonNull TextView tvListItemTitle, @NonNull ImageView ivRight, @NonNull RedDotView redDot,
      @NonNull ImageView rightArrow, @NonNull TextView tvRightContent) {
    this.rootView = rootView;
    this.fullClickView = fullClickView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListItemV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListItemV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the root gets layout params; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListItemV8Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is assigned before its search, so a break leaves id on the first missing view;
      // with R.id.X absent, the loop-free chain stops at once and names that id.
      id = R.id.X;
      View fullClickView = ViewBindings.findChildViewById(rootView, id);
      if (fullClickView == null) {
        break missingId;
      }

      id = R.id.Y;
      ImageView ivListItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivListItemImg == null) {
        break missingId;
      }

      id = R.id.Z;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.a0;
      TextView tvListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListItemTitle == null) {
        break missingId;
      }

      id = R.id.b0;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.c0;
      // The typed assignment requires the view with id R.id.c0 to be a RedDotView, or a
      // ClassCastException is thrown.
      RedDotView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.d0;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eight lookups succeed.
      return new LayoutListItemV8Binding((RelativeLayout) rootView, fullClickView, ivListItemImg,
          llAction, tvListItemTitle, ivRight, redDot, rightArrow, tvRightContent);
    }
    // Turns the leftover id into a package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
