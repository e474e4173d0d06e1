/*
 * Wraps a layout whose root is a HorizontalScrollView holding a BubblePicker and a FrameLayout.
 * inflate creates the tree, and bind resolves the two children in order, throwing with the
 * resource name of the first one absent. The root is exposed both as rootView and as scrollView,
 * so callers can use either field for the same object.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.bubblepicker.rendering.BubblePicker;
import com.talreren.near.mine.R;

public final class FragmentDailyLabelBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  @NonNull
  public final BubblePicker mPicker;

  @NonNull
  public final FrameLayout mTagLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  public FragmentDailyLabelBinding(@NonNull HorizontalScrollView rootView,
      @NonNull BubblePicker mPicker, @NonNull FrameLayout mTagLayout,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.mPicker = mPicker;
    this.mTagLayout = mTagLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the missing view. The
    // code after the block reports that view.
    missingId: {
      id = R.id.B;
      BubblePicker mPicker = ViewBindings.findChildViewById(rootView, id);
      if (mPicker == null) {
        break missingId;
      }

      id = R.id.C;
      FrameLayout mTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTagLayout == null) {
        break missingId;
      }

      // scrollView is the root object itself, so it needs no lookup or null check. A root of
      // another type throws ClassCastException at this cast.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new FragmentDailyLabelBinding((HorizontalScrollView) rootView, mPicker, mTagLayout,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
