/*
 * Binds the views of layout R.layout.o0 to typed public fields. Both inflate overloads create the
 * tree from that layout and end in bind. bind checks five required children under a LinearLayout
 * root in a fixed order and throws on the first one it cannot find.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

/**
 * View binding for R.layout.o0 (item_recommend_edit_tag), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendEditTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tagTitleText;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final LinearLayout tagTipContainer;

  @NonNull
  public final TextView tagTipText;

  @NonNull
  public final LinearLayout tagImagesLayout;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ItemRecommendEditTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagTitleText,
      @NonNull TextView tagTextView,
      @NonNull LinearLayout tagTipContainer,
      @NonNull TextView tagTipText,
      @NonNull LinearLayout tagImagesLayout) {
    this.rootView = rootView;
    this.tagTitleText = tagTitleText;
    this.tagTextView = tagTextView;
    this.tagTipContainer = tagTipContainer;
    this.tagTipText = tagTipText;
    this.tagImagesLayout = tagImagesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied until it is added to a container
    // with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is a separate step below and calls
    // addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendEditTagBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. For example, if tagTipContainer is absent, the two
    // text checks pass, id keeps R.id.tagTipContainer, and the tip text and images layout are
    // never searched.
    missingId: {
      id = R.id.tagTitleText;
      TextView tagTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleText == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.tagTipContainer;
      LinearLayout tagTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagTipContainer == null) {
        break missingId;
      }

      id = R.id.tagTipText;
      TextView tagTipText = ViewBindings.findChildViewById(rootView, id);
      if (tagTipText == null) {
        break missingId;
      }

      id = R.id.tagImagesLayout;
      LinearLayout tagImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagImagesLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemRecommendEditTagBinding((LinearLayout) rootView, tagTitleText, tagTextView, tagTipContainer, tagTipText, tagImagesLayout);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
