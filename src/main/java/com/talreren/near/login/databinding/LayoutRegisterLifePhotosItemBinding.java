/*
 * Binds a life-photo item rooted in a ConstraintLayout with three ImageViews, a SquareImageView
 * and a TextView. Every child is required and is found by id in bind. inflate builds the tree
 * unattached, attaches it on request, and hands it to bind. bind throws with the resource name of
 * the first child it cannot find, so a returned binding always has every field filled.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.widget.square.SquareImageView;
import com.talreren.near.login.R;

public final class LayoutRegisterLifePhotosItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final SquareImageView squareImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView title;

  /** The empty slot's tip image (thirdImage) and tip text (title), as the adapter reads them. */
  @NonNull
  public final ImageView imgPhotoTips;

  @NonNull
  public final TextView label;

  public LayoutRegisterLifePhotosItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull SquareImageView squareImage, @NonNull ImageView thirdImage,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.squareImage = squareImage;
    this.thirdImage = thirdImage;
    this.title = title;
    // Assigning the same references means a change made through imgPhotoTips or label, such as
    // text or visibility, also shows on thirdImage or title; the paired names can never point at
    // different views.
    this.imgPhotoTips = thirdImage;
    this.label = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterLifePhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterLifePhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root; attaching follows, and a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterLifePhotosItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    // Each step records its id before searching, so breaking out of this block carries the id of
    // the first missing view to the throw below.
    missingId: {
      id = R.id.R;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.T;
      SquareImageView squareImage = ViewBindings.findChildViewById(rootView, id);
      if (squareImage == null) {
        break missingId;
      }

      id = R.id.U;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The root is cast before the text lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the text view is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.y1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as root, so both parameters hold the same
      // view.
      return new LayoutRegisterLifePhotosItemBinding((ConstraintLayout) rootView, firstImage,
          secondImage, squareImage, thirdImage, root, title);
    }
    // Converts the numeric id into its resource name so the exception says which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
