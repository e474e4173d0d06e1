/*
 * Wraps one inflated view tree in typed references. Both inflate overloads build the hierarchy and
 * pass its root to bind. bind looks up eight required children by ID in a fixed order and throws
 * on the first one that is absent. The finished binding exposes the root plus four image views and
 * one text view as final fields, all captured at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ActivityPsyTestGuideBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the root to ConstraintLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final TextView textView;

  public ActivityPsyTestGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView guideOne,
      @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
      @NonNull AppCompatImageView imageFour, @NonNull AppCompatImageView guideTwo,
      @NonNull TextView textView, @NonNull ImageView textImageView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsyTestGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsyTestGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachment is
    // done by hand below, so bind always gets the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.s, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsyTestGuideBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, and the error path reports it.
    int id;
    // Each break leaves this labeled block past the return, so a binding is built only when every
    // lookup succeeds.
    missingId: {
      id = R.id.j;
      // Lookups run in this order and stop at the first miss; for example, if the first four are
      // found and R.id.e2 is not, id stays R.id.e2 and no later ID is tried.
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.o;
      AppCompatImageView guideOne = ViewBindings.findChildViewById(rootView, id);
      if (guideOne == null) {
        break missingId;
      }

      id = R.id.I0;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.K0;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.e2;
      AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.f2;
      AppCompatImageView guideTwo = ViewBindings.findChildViewById(rootView, id);
      if (guideTwo == null) {
        break missingId;
      }

      id = R.id.N3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.f4;
      ImageView textImageView = ViewBindings.findChildViewById(rootView, id);
      if (textImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ActivityPsyTestGuideBinding((ConstraintLayout) rootView, imageOne, guideOne,
          imageTwo, imageThree, imageFour, guideTwo, textView, textImageView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
