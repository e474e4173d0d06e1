/*
 * Binds a list row whose RelativeLayout root must contain nine children: an icon wrapper, a
 * full-row view, images, text views, an action container and a RedDotView. The inflate overloads
 * build the tree and pass the root to bind, which checks each child in a fixed order and throws
 * naming the first one not found. The binding exposes the root and fullClickView as public fields.
 * Apart from the first lookup, the children use the same ids, in the same order, as the V8 variant
 * of this row, and lookups stay within the given root.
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

public final class LayoutListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the view with id R.id.X; typed as plain View, so that view may be of any class.
   */
  @NonNull
  public final View fullClickView;

  public LayoutListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout flIconwrap,
      @NonNull View fullClickView, @NonNull ImageView ivListItemImg,
      @NonNull LinearLayout llAction, @NonNull TextView tvListItemTitle, @NonNull ImageView ivRight,
      @NonNull RedDotView redDot, @NonNull ImageView rightArrow, @NonNull TextView tvRightContent) {
    this.rootView = rootView;
    this.fullClickView = fullClickView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This first lookup is the only one absent from the V8 row binding; every later id matches
      // it step for step.
      id = R.id.v;
      // Declared as LinearLayout, so the view with id R.id.v must be a LinearLayout or a subclass,
      // or the typed assignment throws a ClassCastException.
      LinearLayout flIconwrap = ViewBindings.findChildViewById(rootView, id);
      if (flIconwrap == null) {
        break missingId;
      }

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
      // The view with id R.id.c0 must be a RedDotView for this typed assignment to succeed.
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

      // The cast to RelativeLayout happens only after all nine children are found, so a root of
      // the wrong type is reported here and not by the missing-view message.
      return new LayoutListItemBinding((RelativeLayout) rootView, flIconwrap, fullClickView,
          ivListItemImg, llAction, tvListItemTitle, ivRight, redDot, rightArrow, tvRightContent);
    }
    // id still holds the lookup that broke the block; for example, a layout lacking only R.id.Z
    // reports that name after the first three checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
