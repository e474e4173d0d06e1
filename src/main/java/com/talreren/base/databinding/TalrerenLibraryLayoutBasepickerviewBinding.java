/*
 * Wraps the root of the layout talreren_library_layout_basepickerview as a ViewBinding. inflate
 * builds the view tree and hands it to bind, which checks for contentContainer and then
 * outmostContainer by id and throws if either is absent. getRoot returns the FrameLayout root.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;

public final class TalrerenLibraryLayoutBasepickerviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public TalrerenLibraryLayoutBasepickerviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout outmostContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenLibraryLayoutBasepickerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalrerenLibraryLayoutBasepickerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. The view is added to parent below when
    // attachToParent is true, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.talreren_library_layout_basepickerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrerenLibraryLayoutBasepickerviewBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // If contentContainer is missing, the exception names it even when outmostContainer is also
    // absent, since lookups stop at the first failure.
    missingId: {
      missingId = "contentContainer";
      FrameLayout contentContainer = rootView.findViewById(R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      missingId = "outmostContainer";
      FrameLayout outmostContainer = rootView.findViewById(R.id.outmostContainer);
      if (outmostContainer == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new TalrerenLibraryLayoutBasepickerviewBinding((FrameLayout) rootView, contentContainer,
          outmostContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
