/*
 * Binds an editable list row whose RelativeLayout root holds ten required children, including a
 * LengthControlEditText and a RedDotView from the common widget package. The inflate overloads
 * build the view tree and pass its root to bind, which looks up the children one by one in a fixed
 * order and throws at the first one absent. Only when all ten are found does it construct the
 * binding, which exposes the root plus bottomLine and fullClickView as public fields. The ids used
 * here are also used by other list-row bindings; each lookup is limited to views under the given
 * root, so other layouts never interfere.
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
import com.talreren.common.widget.LengthControlEditText;
import com.talreren.common.widget.RedDotView;

public final class LayoutListEditItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Set from the view found with id R.id.X and typed as plain View, so any widget class is
   * accepted for it.
   */
  @NonNull
  public final View fullClickView;

  public LayoutListEditItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull LengthControlEditText etRightContent, @NonNull View fullClickView,
      @NonNull ImageView ivLeft, @NonNull LinearLayout llRightContainer,
      @NonNull TextView tvLeftTitleTv, @NonNull ImageView ivRight, @NonNull RedDotView redDot,
      @NonNull ImageView rightArrow, @NonNull TextView tvRightContent) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.fullClickView = fullClickView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent without attaching keeps the root's layout params;
    // attachToParent set to true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListEditItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each search, so a break out of this block leaves it naming the first
      // missing child; if only R.id.e0 were absent, all nine earlier checks would pass and the
      // message would name that last id.
      id = R.id.z;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.B;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id must be a LengthControlEditText or a subclass, or a ClassCastException is thrown here.
      LengthControlEditText etRightContent = ViewBindings.findChildViewById(rootView, id);
      if (etRightContent == null) {
        break missingId;
      }

      id = R.id.X;
      View fullClickView = ViewBindings.findChildViewById(rootView, id);
      if (fullClickView == null) {
        break missingId;
      }

      id = R.id.Y;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.Z;
      LinearLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }

      id = R.id.a0;
      TextView tvLeftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitleTv == null) {
        break missingId;
      }

      id = R.id.b0;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.c0;
      // The same typed-assignment rule applies to the custom RedDotView, so the layout's view with
      // id R.id.c0 must be of that class.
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

      // The root is cast to RelativeLayout only after every child check has passed; a different
      // root type fails at this cast instead.
      return new LayoutListEditItemBinding((RelativeLayout) rootView, bottomLine, etRightContent,
          fullClickView, ivLeft, llRightContainer, tvLeftTitleTv, ivRight, redDot, rightArrow,
          tvRightContent);
    }
    // Resolves the leftover id to its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
