/*
 * View binding for the common title bar. bind requires fl_back, iv_back, right_place_view and
 * tv_title under a RelativeLayout root, and the binding keeps the root, the back area and the
 * right placeholder as fields. CommonActivityLivenessMotionBinding also calls bind on its included
 * title bar.
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.certification.R;

public final class CommonTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as View, so a view of any class can carry the fl_back id.
   */
  @NonNull
  public final View flBack;

  @NonNull
  public final View rightPlaceView;

  /**
   * ivBack and tvTitle are checked by bind but not stored.
   */
  public CommonTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull View flBack,
      @NonNull AppCompatImageView ivBack, @NonNull View rightPlaceView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.rightPlaceView = rightPlaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception after the block names the first of the
    // four ids that is missing.
    missingId: {
      id = R.id.fl_back;
      View flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.right_place_view;
      View rightPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (rightPlaceView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new CommonTitleBarBinding((RelativeLayout) rootView, flBack, ivBack, rightPlaceView,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
