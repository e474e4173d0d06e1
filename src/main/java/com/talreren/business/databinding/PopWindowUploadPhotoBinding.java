/*
 * Binds the upload-photo popup layout, a ConstraintLayout containing three Buttons and five
 * ImageViews. inflate inflates R.layout.r and passes the root to bind. bind requires all eight
 * children and looks them up by ID in order, the three buttons first and then the five images. The
 * constructor receives every view, but only the root is stored as a field.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;

public final class PopWindowUploadPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopWindowUploadPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFromAlbum, @NonNull Button btnTakePhoto, @NonNull Button btnUseSample,
      @NonNull ImageView ivDemo1, @NonNull ImageView ivDemo2, @NonNull ImageView ivDemo3,
      @NonNull ImageView ivDemo4, @NonNull ImageView ivDemo5) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so its layout params come from parent
    // when one is given. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. For example, if the three buttons are found but
    // R.id.H yields null, the break leaves id equal to R.id.H and the message names that view; the
    // later four lookups are skipped.
    missingId: {
      id = R.id.i;
      Button btnFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnFromAlbum == null) {
        break missingId;
      }

      id = R.id.m;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.n;
      Button btnUseSample = ViewBindings.findChildViewById(rootView, id);
      if (btnUseSample == null) {
        break missingId;
      }

      id = R.id.H;
      ImageView ivDemo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo1 == null) {
        break missingId;
      }

      id = R.id.I;
      ImageView ivDemo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo2 == null) {
        break missingId;
      }

      id = R.id.J;
      ImageView ivDemo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo3 == null) {
        break missingId;
      }

      id = R.id.K;
      ImageView ivDemo4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo4 == null) {
        break missingId;
      }

      id = R.id.L;
      ImageView ivDemo5 = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo5 == null) {
        break missingId;
      }

      // The unchecked cast assumes the inflated root is a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-view exception.
      return new PopWindowUploadPhotoBinding((ConstraintLayout) rootView, btnFromAlbum,
          btnTakePhoto, btnUseSample, ivDemo1, ivDemo2, ivDemo3, ivDemo4, ivDemo5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
