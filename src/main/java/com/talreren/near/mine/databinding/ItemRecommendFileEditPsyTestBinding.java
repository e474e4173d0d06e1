/*
 * Binds the item layout R.layout.v0, rooted in a LinearLayoutCompat, and exposes four of its five
 * required children as fields. Inflation goes through bind. bind looks up the ids in order and
 * either throws on the first absent one or passes all five to the constructor.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ItemRecommendFileEditPsyTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayoutCompat infoTextLayout;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView tvSource;

  /**
   * rightArrow is checked by bind and passed in here, but no field keeps it; the other four
   * children are stored.
   */
  public ItemRecommendFileEditPsyTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView icon, @NonNull LinearLayoutCompat infoTextLayout,
      @NonNull TextView infoTitle, @NonNull ImageView rightArrow, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoTextLayout = infoTextLayout;
    this.infoTitle = infoTitle;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFileEditPsyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFileEditPsyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.v0, parent, false);
    // addView on a null parent throws, so a true attachToParent needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both L0 and f4 are missing, the message names L0, since lookups stop at the first failure.
   * The root must be a LinearLayoutCompat for the cast at the end to succeed.
   */
  @NonNull
  public static ItemRecommendFileEditPsyTestBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.g;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.q;
      LinearLayoutCompat infoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTextLayout == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.L0;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new ItemRecommendFileEditPsyTestBinding((LinearLayoutCompat) rootView, icon,
          infoTextLayout, infoTitle, rightArrow, tvSource);
    }
    // Only reached through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
