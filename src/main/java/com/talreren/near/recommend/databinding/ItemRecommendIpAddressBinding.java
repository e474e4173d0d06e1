/*
 * Binds a small item layout whose children include a nested location block with its own binding.
 * Inflation goes through bind, which looks up a title, the nested block, a value text and a note
 * text in that order. The nested block is found as a plain view and handed to the location
 * binding's own bind, so this class depends on that class's required views as well. Any absent
 * view ends in a NullPointerException naming its id.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemRecommendIpAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Built by the nested class's bind rather than found directly, so its views are reached through
   * this object.
   */
  @NonNull
  public final ItemRecommendLocationBinding locationBinding;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  public ItemRecommendIpAddressBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView titleText, @NonNull ItemRecommendLocationBinding locationBinding,
      @NonNull TextView valueText, @NonNull TextView noteText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.locationBinding = locationBinding;
    this.valueText = valueText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendIpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters suit it; adding is left to the attachToParent
    // branch.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendIpAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.u0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m1;
      // Found as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind below.
      View locationBinding = ViewBindings.findChildViewById(rootView, id);
      if (locationBinding == null) {
        break missingId;
      }
      // If the nested block lacks a required child, that bind throws its own NullPointerException
      // naming its id, and the exception passes straight through this method.
      ItemRecommendLocationBinding binding_locationBinding = ItemRecommendLocationBinding.bind(locationBinding);

      id = R.id.M2;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.q3;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a
      // LinearLayoutCompat.
      return new ItemRecommendIpAddressBinding((LinearLayoutCompat) rootView, titleText,
          binding_locationBinding, valueText, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
