/*
 * Gives typed access to a ConstraintLayout-rooted layout with seven required children, found by
 * bind in a fixed order; the first one missing stops the search, and its resource name goes into a
 * NullPointerException. The constructor copies the found views into fields whose names differ from
 * the local names in bind, so the mapping goes by argument position. The first view becomes
 * closeButton, the Space becomes spacer, and the next two TextViews become questionText and
 * positive. The ViewPager2 becomes viewPager, and the last TextView becomes subtitle.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talreren.near.mine.R;

public final class ActivityPsyTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView positive;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView subtitle;

  public ActivityPsyTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull ImageView ivAvatar, @NonNull Space btnSubmit,
      @NonNull TextView emptyView, @NonNull TextView ivBackground,
      @NonNull ViewPager2 qaViewPager, @NonNull TextView titleBar) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.spacer = btnSubmit;
    this.questionText = emptyView;
    this.positive = ivBackground;
    this.viewPager = qaViewPager;
    this.subtitle = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsyTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one child is
      // missing.
      id = R.id.j;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.J;
      // This is androidx.legacy.widget.Space, and a view of another class at this id fails the
      // assignment with ClassCastException.
      Space btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.Y;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.x2;
      TextView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.D2;
      // Typed as ViewPager2, so a classic ViewPager at this id fails the cast.
      ViewPager2 qaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (qaViewPager == null) {
        break missingId;
      }

      id = R.id.S2;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root requires the layout's root to be a ConstraintLayout.
      return new ActivityPsyTestBinding((ConstraintLayout) rootView, btnClose, ivAvatar, btnSubmit,
          emptyView, ivBackground, qaViewPager, titleBar);
    }
    // id still holds the failed lookup, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
