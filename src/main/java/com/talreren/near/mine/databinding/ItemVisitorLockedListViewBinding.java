/*
 * Binds the locked visitor item R.layout.y0, a ConstraintLayout root, and exposes its four
 * required children as final fields. Both inflate overloads end in bind. bind requires all four
 * ids in order and throws on the first missing one before any binding exists.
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

import com.talreren.common.widget.RoundImageView;
import com.talreren.near.mine.R;

public final class ItemVisitorLockedListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView civAvatarImage;

  /**
   * Typed as a plain View, so whatever widget carries id x5 in the layout is accepted.
   */
  @NonNull
  public final View ivLockImage;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order follows the lookups in bind, not the field declarations; each value is
   * assigned to its field by name.
   */
  public ItemVisitorLockedListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView civAvatarImage, @NonNull TextView tvName,
      @NonNull TextView tvAge, @NonNull View ivLockImage) {
    this.rootView = rootView;
    this.civAvatarImage = civAvatarImage;
    this.ivLockImage = ivLockImage;
    this.tvAge = tvAge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitorLockedListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitorLockedListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns it and not the parent; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.y0, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched. A root that is not a ConstraintLayout fails the
   * cast at the end.
   */
  @NonNull
  public static ItemVisitorLockedListViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Z0;
      RoundImageView civAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (civAvatarImage == null) {
        break missingId;
      }

      id = R.id.j4;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.k5;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.x5;
      View ivLockImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLockImage == null) {
        break missingId;
      }

      return new ItemVisitorLockedListViewBinding((ConstraintLayout) rootView, civAvatarImage,
          tvName, tvAge, ivLockImage);
    }
    // id still holds the id whose lookup failed, so the name in the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
