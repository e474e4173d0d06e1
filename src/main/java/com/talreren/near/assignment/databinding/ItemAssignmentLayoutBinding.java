/*
 * Binds item_assignment_layout, a ConstraintLayout root with nine required children, and keeps
 * only the root and itemDivider in fields. The static inflate methods create the view tree and
 * delegate to bind. bind checks the children by id in a fixed order. The first absent child aborts
 * with a NullPointerException naming its resource, and only a complete set yields a binding.
 */
package com.talreren.near.assignment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.assignment.R;

public final class ItemAssignmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View itemDivider;

  /**
   * All nine child views are accepted so bind can pass everything it found, but only itemDivider
   * is stored. The others cannot be reached through this object.
   */
  public ItemAssignmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView itemImage, @NonNull TextView itemTitle, @NonNull View itemDivider,
      @NonNull TextView itemDesc, @NonNull TextView itemInfo, @NonNull TextView detailText,
      @NonNull ImageView itemBadge, @NonNull LinearLayout itemTags) {
    this.rootView = rootView;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself. attachToParent then adds it manually,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_assignment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // This id is checked first, so a layout lacking both action_button and item_image reports
      // action_button.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_info;
      TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      // The search runs only within rootView's subtree, so the same detail_text id in the dialog
      // layout does not affect it.
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.item_badge;
      ImageView itemBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemBadge == null) {
        break missingId;
      }

      id = R.id.item_tags;
      LinearLayout itemTags = ViewBindings.findChildViewById(rootView, id);
      if (itemTags == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ItemAssignmentLayoutBinding((ConstraintLayout) rootView, actionButton, itemImage,
          itemTitle, itemDivider, itemDesc, itemInfo, detailText, itemBadge, itemTags);
    }
    // Only a break reaches this point. id then names the first of the nine lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
