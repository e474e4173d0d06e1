/*
 * Binds a grouped question-and-answer item under a ConstraintLayout root: a title, a list
 * container, an expandable content area, an icon and a text. bind resolves the five children in a
 * fixed order and stops at the first missing one, throwing a NullPointerException with its
 * resource name. The list container is exposed as its own field, so code that fills the group can
 * reach it from the binding. Both inflate overloads route through bind, so every construction path
 * performs the same checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.clip.MaxHeightExtendLayout;
import com.talreren.near.recommend.R;

public final class ItemRecommendQaGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final MaxHeightExtendLayout contentLayout;

  @NonNull
  public final TextView moreText;

  /**
   * Stores the references given; bind has already confirmed each one is non-null.
   */
  public ItemRecommendQaGroupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull LinearLayout listLayout,
      @NonNull MaxHeightExtendLayout contentLayout, @NonNull ImageView moreIcon,
      @NonNull TextView moreText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.contentLayout = contentLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendQaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendQaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters only, and attaches afterwards if asked.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendQaGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in order, so a missing title is reported before any later view is checked.
      id = R.id.n2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.D2;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.E2;
      MaxHeightExtendLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This view has to be found as well, or binding fails with its id in the message.
      id = R.id.G2;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRecommendQaGroupBinding((ConstraintLayout) rootView, titleText, listLayout,
          contentLayout, moreIcon, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
