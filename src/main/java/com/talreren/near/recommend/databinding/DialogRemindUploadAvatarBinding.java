/*
 * Binds a hierarchy whose root is a ConstraintLayout and resolves six child views by id. The
 * inflate overloads create the views and hand the root to bind. bind checks each id in a fixed
 * order, breaks out on the first absent one and throws a NullPointerException carrying that id's
 * resource name. Only after all six lookups succeed is the root cast and passed with the children
 * to the constructor.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class DialogRemindUploadAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final AppCompatImageView uploadImageBg;

  @NonNull
  public final TextView uploadText;

  /**
   * Arguments arrive in bind's lookup order; two TextView parameters sit next to each other, so
   * their order decides which view each field gets.
   */
  public DialogRemindUploadAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView titleTv,
      @NonNull ImageView uploadImage, @NonNull AppCompatImageView uploadImageBg,
      @NonNull TextView uploadRemindContentText, @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.titleTv = titleTv;
    this.uploadImage = uploadImage;
    this.uploadImageBg = uploadImageBg;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root instead of the parent. The optional attach
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindUploadAvatarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // For example, if R.id.j, R.id.t and R.id.E resolve but R.id.H does not, id holds R.id.H at
    // the break, and R.id.O and R.id.M2 are never looked up.
    missingId: {
      id = R.id.j;
      // The view under this id must be an AppCompatImageView, or the generic lookup throws
      // ClassCastException at this assignment.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.t;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.E;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      id = R.id.H;
      AppCompatImageView uploadImageBg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageBg == null) {
        break missingId;
      }

      id = R.id.O;
      TextView uploadRemindContentText = ViewBindings.findChildViewById(rootView, id);
      if (uploadRemindContentText == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new DialogRemindUploadAvatarBinding((ConstraintLayout) rootView, ivClose, titleTv, uploadImage, uploadImageBg, uploadRemindContentText, uploadText);
    }
    // The numeric id becomes its full package:type/entry name, so the failure names the resource
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
