/*
 * Binds a small location row made of an address text and an icon inside a LinearLayout. It is used
 * both on its own through inflate and as a nested block, when another binding passes an already
 * inflated subtree to bind. bind requires both children and throws naming the first missing id.
 * The root serves as both rootLayout and contentLayout.
 */
package com.talreren.near.recommend.databinding;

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

import com.talreren.near.recommend.R;

public final class ItemRecommendLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Found by id inside the root, so the nested use only works if the subtree passed in contains
   * this id.
   */
  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Stores the views unchecked; when created by bind, rootLayout and contentLayout refer to the
   * same view.
   */
  public ItemRecommendLocationBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView addressText, @NonNull ImageView iconImage,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.addressText = addressText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates this layout on its own; the nested case skips inflation and calls bind with a view
    // taken from another layout.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: a missing address text is named even if the
      // icon is also absent.
      id = R.id.R;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root view doubles as the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The cast throws ClassCastException unless the view passed in is a LinearLayout.
      return new ItemRecommendLocationBinding((LinearLayout) rootView, addressText, iconImage,
          contentLayout);
    }
    // The resource name of the failed id makes the message point to the layout entry that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
