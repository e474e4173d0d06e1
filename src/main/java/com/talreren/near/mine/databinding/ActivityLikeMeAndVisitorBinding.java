/*
 * Holds typed references to the views of a layout with a ConstraintLayout root, which holds an
 * image, a ZTabLayout, another ConstraintLayout, a text view and a ViewPager. inflate builds the
 * layout and hands it to bind. bind looks up every required child by ID and fails with the
 * resource name of the first one absent. Otherwise it passes the found views to the constructor.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talreren.lib.zaui.tablayout.ZTabLayout;
import com.talreren.near.mine.R;

public final class ActivityLikeMeAndVisitorBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ZTabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind requires tabBar to exist, but the constructor does not keep it as a field. Only the root
   * and the four other views are stored.
   */
  public ActivityLikeMeAndVisitorBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ZTabLayout tabLayout,
      @NonNull ConstraintLayout tabBar, @NonNull TextView textView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeMeAndVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeMeAndVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps root as the inflated layout, which is
    // what bind needs. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeMeAndVisitorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first
    // missing view. Lookups run in this fixed order and stop at the first null.
    missingId: {
      id = R.id.E0;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.U3;
      ZTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.g4;
      ConstraintLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.X4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.z5;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityLikeMeAndVisitorBinding((ConstraintLayout) rootView, imageView, tabLayout,
          tabBar, textView, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
