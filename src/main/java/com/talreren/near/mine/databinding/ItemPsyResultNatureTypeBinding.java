/*
 * Binds the views of layout R.layout.h0, a FrameLayout root holding a title TextView, four
 * PsyProgressText views and three label TextViews, into final fields. Both inflate overloads
 * inflate that layout and pass the root to bind, which performs eight id lookups in a fixed order
 * and constructs the binding only after all eight succeed. Constructor argument order matches the
 * lookup order, so adding a view means extending both in step.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.psy_test.PsyProgressText;
import com.talreren.near.mine.R;

public final class ItemPsyResultNatureTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The four progress fields come from ids c3, d3, e3 and f3 in that order; swapping ids in bind
   * would silently swap which widget each field refers to.
   */
  @NonNull
  public final PsyProgressText firstProgress;

  @NonNull
  public final PsyProgressText secondProgress;

  @NonNull
  public final PsyProgressText thirdProgress;

  @NonNull
  public final PsyProgressText fourthProgress;

  /**
   * Bound from R.id.f4, which other bindings in this package also bind as a TextView; secondLabel
   * and thirdLabel come from l5 and m5.
   */
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  public ItemPsyResultNatureTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull PsyProgressText firstProgress,
      @NonNull PsyProgressText secondProgress, @NonNull PsyProgressText thirdProgress,
      @NonNull PsyProgressText fourthProgress, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.thirdProgress = thirdProgress;
    this.fourthProgress = fourthProgress;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyResultNatureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyResultNatureTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is left to the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.h0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyResultNatureTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if d3 is absent, e3 through m5 are never searched and the
    // message reports R.id.d3.
    missingId: {
      id = R.id.U0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.c3;
      PsyProgressText firstProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = R.id.d3;
      PsyProgressText secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = R.id.e3;
      PsyProgressText thirdProgress = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgress == null) {
        break missingId;
      }

      id = R.id.f3;
      PsyProgressText fourthProgress = ViewBindings.findChildViewById(rootView, id);
      if (fourthProgress == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.l5;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.m5;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast assumes the layout root is a
      // FrameLayout.
      return new ItemPsyResultNatureTypeBinding((FrameLayout) rootView, titleText, firstProgress,
          secondProgress, thirdProgress, fourthProgress, firstLabel, secondLabel, thirdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
