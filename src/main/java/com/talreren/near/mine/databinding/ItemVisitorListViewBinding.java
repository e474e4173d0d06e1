/*
 * Binds the visitor list item R.layout.x0, a ConstraintLayout root, and exposes six required
 * children through final fields. The inflate overloads produce the root and hand it to bind. bind
 * looks up each child in order and throws on the first missing one; otherwise it calls the
 * constructor, which fills every field.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.RoundImageView;
import com.talreren.near.mine.R;

public final class ItemVisitorListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView civAvatar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final BoldTextView tvBoldText;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so any widget type carrying id x5 satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Parameters come in lookup order, which differs from field order, and each is assigned to its
   * field by name. tvName and tvAge are both TextView, so swapping them at a call site would still
   * compile and would cross them.
   */
  public ItemVisitorListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView civAvatar, @NonNull TextView tvName, @NonNull TextView tvAge,
      @NonNull BoldTextView tvBoldText, @NonNull TextView tvDistance, @NonNull View view) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvAge = tvAge;
    this.tvBoldText = tvBoldText;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the root itself for bind, while the parent, if any, fixes its
    // layout params.
    View root = inflater.inflate(R.layout.x0, parent, false);
    // A true attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups cover descendants only. For example, if tvAge and view are both missing, the message
   * names s4, because that lookup fails first.
   */
  @NonNull
  public static ItemVisitorListViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Z0;
      RoundImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.j4;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.s4;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.J4;
      BoldTextView tvBoldText = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldText == null) {
        break missingId;
      }

      id = R.id.k5;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.x5;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a ConstraintLayout.
      return new ItemVisitorListViewBinding((ConstraintLayout) rootView, civAvatar, tvName, tvAge,
          tvBoldText, tvDistance, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
