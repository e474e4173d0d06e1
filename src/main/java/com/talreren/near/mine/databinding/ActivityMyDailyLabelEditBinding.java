/*
 * Binds a layout with a ConstraintLayout root holding a FrameLayout, three TextViews, a
 * NestedScrollView, a LabelLayout and a material TabLayout. bind looks up all seven children by ID
 * in order, and inflate passes its freshly inflated view to bind. Only five children become
 * fields. The scroll view and the text view passed as tvTitle must exist but are not kept.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talreren.business.widget.label_layout.LabelLayout;
import com.talreren.near.mine.R;

public final class ActivityMyDailyLabelEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDailyTips;

  /**
   * Despite the tv prefix, this field is typed as LabelLayout, so text-view calls do not apply to
   * it.
   */
  @NonNull
  public final LabelLayout tvLabelEdit;

  /**
   * This is the TabLayout from the material components library, not the ZTabLayout used by other
   * bindings in this package.
   */
  @NonNull
  public final TabLayout tvLabelRecommendTabLayout;

  /**
   * nestedScrollView and tvTitle are accepted here only so bind can require them. Neither is
   * assigned to a field.
   */
  public ActivityMyDailyLabelEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout titleBar, @NonNull TextView tvAction,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvDailyTips, @NonNull LabelLayout tvLabelEdit,
      @NonNull TabLayout tvLabelRecommendTabLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvDailyTips = tvDailyTips;
    this.tvLabelEdit = tvLabelEdit;
    this.tvLabelRecommendTabLayout = tvLabelRecommendTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDailyLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDailyLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand means bind always receives the
    // inflated root. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDailyLabelEditBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so breaking out of the block leaves id naming the first
    // view that was not found.
    missingId: {
      id = R.id.D;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.z2;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.E3;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.H3;
      TextView tvDailyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTips == null) {
        break missingId;
      }

      id = R.id.I3;
      LabelLayout tvLabelEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEdit == null) {
        break missingId;
      }

      id = R.id.T3;
      TabLayout tvLabelRecommendTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRecommendTabLayout == null) {
        break missingId;
      }

      id = R.id.e4;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The three TextView arguments are told
      // apart only by position, so their order must match the constructor.
      return new ActivityMyDailyLabelEditBinding((ConstraintLayout) rootView, titleBar, tvAction,
          nestedScrollView, tvDailyTips, tvLabelEdit, tvLabelRecommendTabLayout, tvTitle);
    }
    // The thrown message carries the full resource name of the missing view, resolved through the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
