/*
 * Binds the views of layout R.layout.k0 to typed public fields so callers can reach them without
 * their own findViewById calls. The inflate overloads create the view tree and pass it to bind.
 * bind checks seven required child ids in a fixed order and only then calls the private
 * constructor. The root LinearLayout is stored twice, as rootView and as dailyLayout, and both
 * fields always refer to the same object.
 */
package com.talreren.near.mine.databinding;

import com.talreren.common.widget.flow.FlowLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

/**
 * View binding for R.layout.k0 (item_recommend_edit_daily_group), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendEditDailyGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Never looked up in bind: it receives the root view itself, so writing to it also changes
   * rootView.
   */
  @NonNull
  public final LinearLayout dailyLayout;

  @NonNull
  public final LinearLayout dailyCommonLabelLayout;

  @NonNull
  public final TextView dailyCommonLabelText;

  @NonNull
  public final TextView dailyContentText;

  @NonNull
  public final TextView dailyOpenButton;

  @NonNull
  public final ImageView dailyCloseButton;

  /**
   * Both flow fields are the common FlowLayout widget. A view with either id but of another class
   * fails in bind with a ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final FlowLayout dailyFlowLayout;

  @NonNull
  public final FlowLayout dailyTagContainer;

  private ItemRecommendEditDailyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dailyLayout,
      @NonNull LinearLayout dailyCommonLabelLayout,
      @NonNull TextView dailyCommonLabelText,
      @NonNull TextView dailyContentText,
      @NonNull TextView dailyOpenButton,
      @NonNull ImageView dailyCloseButton,
      @NonNull FlowLayout dailyFlowLayout,
      @NonNull FlowLayout dailyTagContainer) {
    this.rootView = rootView;
    this.dailyLayout = dailyLayout;
    this.dailyCommonLabelLayout = dailyCommonLabelLayout;
    this.dailyCommonLabelText = dailyCommonLabelText;
    this.dailyContentText = dailyContentText;
    this.dailyOpenButton = dailyOpenButton;
    this.dailyCloseButton = dailyCloseButton;
    this.dailyFlowLayout = dailyFlowLayout;
    this.dailyTagContainer = dailyTagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendEditDailyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendEditDailyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params fit its type; the view is attached below, and
    // only when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.k0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendEditDailyGroupBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order and stop at the first one that is missing. For example,
    // if only dailyOpenButton is absent, the first three checks pass, id keeps
    // R.id.dailyOpenButton, and the later views are never searched.
    missingId: {
      id = R.id.dailyCommonLabelLayout;
      LinearLayout dailyCommonLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyCommonLabelLayout == null) {
        break missingId;
      }

      id = R.id.dailyCommonLabelText;
      TextView dailyCommonLabelText = ViewBindings.findChildViewById(rootView, id);
      if (dailyCommonLabelText == null) {
        break missingId;
      }

      id = R.id.dailyContentText;
      TextView dailyContentText = ViewBindings.findChildViewById(rootView, id);
      if (dailyContentText == null) {
        break missingId;
      }

      id = R.id.dailyOpenButton;
      TextView dailyOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyOpenButton == null) {
        break missingId;
      }

      id = R.id.dailyCloseButton;
      ImageView dailyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyCloseButton == null) {
        break missingId;
      }

      id = R.id.dailyFlowLayout;
      FlowLayout dailyFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyFlowLayout == null) {
        break missingId;
      }

      id = R.id.dailyTagContainer;
      FlowLayout dailyTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (dailyTagContainer == null) {
        break missingId;
      }

      // The root is cast twice, for rootView and dailyLayout, and throws ClassCastException if it
      // is not a LinearLayout.
      return new ItemRecommendEditDailyGroupBinding((LinearLayout) rootView, (LinearLayout) rootView, dailyCommonLabelLayout, dailyCommonLabelText, dailyContentText, dailyOpenButton, dailyCloseButton, dailyFlowLayout, dailyTagContainer);
    }
    // Reached only through a break, with id naming the first view that was not found. The
    // exception therefore reads like Missing required view with ID: package:id/dailyOpenButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
