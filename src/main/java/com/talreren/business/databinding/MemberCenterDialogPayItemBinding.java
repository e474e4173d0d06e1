/*
 * Wraps an inflated pay-item layout whose root is a RelativeLayout, and exposes its title TextView
 * and two ImageViews as final fields. Either inflate overload inflates R.layout.p and hands the
 * root to bind. bind looks up each required child by ID in a fixed order and builds the binding
 * only if every lookup succeeds.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;

public final class MemberCenterDialogPayItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  public MemberCenterDialogPayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title, @NonNull ImageView icon, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCenterDialogPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCenterDialogPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done explicitly below. That
    // call needs a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCenterDialogPayItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so when a lookup returns null the break lands after
    // the block and the exception names exactly that view. findChildViewById searches only the
    // root's descendants, not the root itself.
    missingId: {
      id = R.id.x;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.F;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.k0;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      return new MemberCenterDialogPayItemBinding((RelativeLayout) rootView, title, icon, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
