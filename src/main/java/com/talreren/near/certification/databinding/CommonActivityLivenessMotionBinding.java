/*
 * View binding for the liveness motion camera screen. bind checks the camera preview, the overlay
 * and the title views, wraps the included title bar in a nested CommonTitleBarBinding, and keeps
 * only the ConstraintLayout root.
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sensetime.liveness.motion.ui.camera.SenseCameraPreview;
import com.sensetime.liveness.motion.view.InteractiveLivenessOverlayView;
import com.talreren.near.certification.R;

public final class CommonActivityLivenessMotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * livenessContent and rootView receive the same object, and the nested title binding is passed
   * in but not stored.
   */
  public CommonActivityLivenessMotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SenseCameraPreview camera, @NonNull ImageView ivCameraPointBg,
      @NonNull FrameLayout liveness, @NonNull ConstraintLayout livenessContent,
      @NonNull CommonTitleBarBinding livenessTitle,
      @NonNull InteractiveLivenessOverlayView overlayView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityLivenessMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityLivenessMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_liveness_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityLivenessMotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera;
      SenseCameraPreview camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_camera_point_bg;
      ImageView ivCameraPointBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraPointBg == null) {
        break missingId;
      }

      id = R.id.liveness;
      FrameLayout liveness = ViewBindings.findChildViewById(rootView, id);
      if (liveness == null) {
        break missingId;
      }

      // No lookup here: livenessContent is the root view itself, so it can never be the missing
      // id.
      ConstraintLayout livenessContent = (ConstraintLayout) rootView;

      // liveness_title is found as a plain View and then wrapped by CommonTitleBarBinding.bind,
      // which throws its own missing-view exception if fl_back, iv_back, right_place_view or
      // tv_title is absent inside it.
      id = R.id.liveness_title;
      View livenessTitle = ViewBindings.findChildViewById(rootView, id);
      if (livenessTitle == null) {
        break missingId;
      }
      CommonTitleBarBinding binding_livenessTitle = CommonTitleBarBinding.bind(livenessTitle);

      id = R.id.overlay_view;
      InteractiveLivenessOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The parameter named tvTitle reads tv_liveness_title, not the title bar's tv_title.
      id = R.id.tv_liveness_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonActivityLivenessMotionBinding((ConstraintLayout) rootView, camera,
          ivCameraPointBg, liveness, livenessContent, binding_livenessTitle, overlayView, tvTitle);
    }
    // id here is the first missing one among camera, iv_camera_point_bg, liveness, liveness_title,
    // overlay_view and tv_liveness_title, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
