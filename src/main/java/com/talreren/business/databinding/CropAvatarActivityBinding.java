/*
 * View binding for the avatar cropping screen. bind requires ten children, among them a CropView,
 * a Button and a ConstraintLayout toolbar, and it checks them in a fixed order. The first one that
 * is missing ends the lookup with a NullPointerException that names its resource. Only the root
 * LinearLayout is kept, so callers reach children through getRoot() or their own lookups.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;
import com.talreren.cropview.CropView;

public final class CropAvatarActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The child views are accepted so that bind can require them, but only rootView is stored.
   */
  public CropAvatarActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivReset, @NonNull ImageView ivRotate, @NonNull ImageView ivScaleControl,
      @NonNull ImageView ivScaleSingle, @NonNull Button mBtnCancel, @NonNull TextView mBtnSure,
      @NonNull CropView mCv, @NonNull TextView mTitle, @NonNull ConstraintLayout toobar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropAvatarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropAvatarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent can supply layout params; it is added to
    // the parent only when attachToParent is true, and that path needs a parent that is not null.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropAvatarActivityBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each lookup assigns id before searching, so a break carries the failing id
    // to the code after the block.
    missingId: {
      id = R.id.b;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.d;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView ivScaleControl = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleControl == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView ivScaleSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleSingle == null) {
        break missingId;
      }

      id = R.id.j;
      // The generic lookup casts to the declared type, so a view with this id that is not a Button
      // throws ClassCastException rather than the missing-view error.
      Button mBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (mBtnCancel == null) {
        break missingId;
      }

      id = R.id.l;
      TextView mBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSure == null) {
        break missingId;
      }

      id = R.id.w;
      CropView mCv = ViewBindings.findChildViewById(rootView, id);
      if (mCv == null) {
        break missingId;
      }

      id = R.id.A;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.C;
      // The toolbar must be a ConstraintLayout for the same cast reason, and it is the last
      // required child checked.
      ConstraintLayout toobar = ViewBindings.findChildViewById(rootView, id);
      if (toobar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CropAvatarActivityBinding((LinearLayout) rootView, ivBack, ivReset, ivRotate,
          ivScaleControl, ivScaleSingle, mBtnCancel, mBtnSure, mCv, mTitle, toobar);
    }
    // Reached only through a break; the message uses the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
