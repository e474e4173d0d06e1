/*
 * Binds a layout with a ConstraintLayout root that holds an IndicatorLayout and a PhotoViewPager.
 * inflate creates the layout and passes it to bind. bind requires both children, throws a
 * NullPointerException naming the first one absent, and otherwise builds the binding around the
 * root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.media.preview.widget.PhotoViewPager;
import com.talreren.business.widget.indicator.IndicatorLayout;
import com.talreren.near.mine.R;

public final class ActivityMultiaspectPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final PhotoViewPager photoViewPager;

  public ActivityMultiaspectPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorLayout indicatorLayout, @NonNull PhotoViewPager photoViewPager) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.photoViewPager = photoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiaspectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiaspectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout itself; adding it by hand afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiaspectPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The ID is written to id before each lookup so the failure path can name the missing view.
    // The indicator is checked before the pager, so if both are missing, the indicator's ID is
    // reported.
    missingId: {
      id = R.id.T0;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.L2;
      PhotoViewPager photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      return new ActivityMultiaspectPhotoPreviewBinding((ConstraintLayout) rootView,
          indicatorLayout, photoViewPager);
    }
    // Builds the exception message from the resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
