/*
 * Binds a hierarchy whose root is a ConstraintLayout and resolves thirteen child views by id. The
 * inflate overloads create the views and defer to bind. bind walks the ids in a fixed order and
 * throws a NullPointerException naming the first absent one. When all succeed, the root is cast
 * and passed with every child to the constructor, and getRoot later returns that same root.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class DialogRemindUploadAvatarBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under its id passes the lookup in bind.
   */
  @NonNull
  public final View flOpenPush;

  @NonNull
  public final TextView flOpenPushTitle;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final TextView ivTip;

  @NonNull
  public final ImageView ivUserImg;

  @NonNull
  public final TextView llIcon;

  /**
   * Arguments arrive in bind's lookup order. Several neighbouring parameters share a type (five
   * ImageViews, and three TextViews at the end), so reordering them still compiles but binds the
   * wrong views.
   */
  public DialogRemindUploadAvatarBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View flOpenPush, @NonNull TextView flOpenPushTitle, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull ImageView ivIconLeft,
      @NonNull ImageView ivIconRight, @NonNull TextView ivTip, @NonNull ImageView ivUserImg,
      @NonNull TextView llIcon, @NonNull LinearLayoutCompat llTip, @NonNull TextView tvRepair,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.flOpenPush = flOpenPush;
    this.flOpenPushTitle = flOpenPushTitle;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.ivTip = ivTip;
    this.ivUserImg = ivUserImg;
    this.llIcon = llIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindUploadAvatarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindUploadAvatarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root. When attachToParent is true, the parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws from bind after any attach has already taken place.
    return bind(root);
  }

  @NonNull
  public static DialogRemindUploadAvatarBottomBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // For example, if the ids R.id.j through R.id.M resolve but R.id.O does not, id is R.id.O at
    // the break, and the remaining ids from R.id.r0 on are skipped.
    missingId: {
      id = R.id.j;
      View flOpenPush = ViewBindings.findChildViewById(rootView, id);
      if (flOpenPush == null) {
        break missingId;
      }

      id = R.id.B;
      TextView flOpenPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (flOpenPushTitle == null) {
        break missingId;
      }

      id = R.id.I;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.J;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.K;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.L;
      ImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLeft == null) {
        break missingId;
      }

      id = R.id.M;
      ImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.O;
      TextView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.r0;
      ImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.B2;
      // findChildViewById casts to the assigned type, so this id must refer to a TextView or a
      // subclass of it.
      TextView llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.J2;
      // This id must refer to a LinearLayoutCompat, or the assignment throws ClassCastException
      // instead of reaching the null check.
      LinearLayoutCompat llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.K2;
      TextView tvRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvRepair == null) {
        break missingId;
      }

      id = R.id.L2;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups returned non-null. The root cast here is the last
      // check that can fail.
      return new DialogRemindUploadAvatarBottomBinding((ConstraintLayout) rootView, flOpenPush, flOpenPushTitle, ivIcon1, ivIcon2, ivIcon3, ivIconLeft, ivIconRight, ivTip, ivUserImg, llIcon, llTip, tvRepair, tvUpdate);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
