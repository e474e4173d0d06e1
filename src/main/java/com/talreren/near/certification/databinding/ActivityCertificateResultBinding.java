/*
 * View binding for the certificate result layout. inflate builds the view tree, and bind checks
 * that every required child id is present before wrapping the root. Only the root LinearLayout is
 * kept as a field, so other views must be found through getRoot().
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.certification.R;

public final class ActivityCertificateResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Receives all six checked child views but keeps none of them; only rootView is stored.
   */
  public ActivityCertificateResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCertificateFail, @NonNull TextView btnCertificateSuccess,
      @NonNull ImageView ivCertificationResult, @NonNull TextView tvCertificationResult,
      @NonNull Button zaCloseBtn, @NonNull TextView zaTitleTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the view is added exactly once, by hand; a null parent
   * with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityCertificateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certificate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so a break out of the labeled block leaves id at the
   * first missing view and later views are not checked.
   */
  @NonNull
  public static ActivityCertificateResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_certificate_fail;
      TextView btnCertificateFail = ViewBindings.findChildViewById(rootView, id);
      if (btnCertificateFail == null) {
        break missingId;
      }

      id = R.id.btn_certificate_success;
      TextView btnCertificateSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnCertificateSuccess == null) {
        break missingId;
      }

      id = R.id.iv_certification_result;
      ImageView ivCertificationResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificationResult == null) {
        break missingId;
      }

      id = R.id.tv_certification_result;
      TextView tvCertificationResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationResult == null) {
        break missingId;
      }

      // The close button is read from the za_action_btn id, not from an id matching its parameter
      // name.
      id = R.id.za_action_btn;
      Button zaCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (zaCloseBtn == null) {
        break missingId;
      }

      id = R.id.za_title_tv;
      TextView zaTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (zaTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityCertificateResultBinding((LinearLayout) rootView, btnCertificateFail,
          btnCertificateSuccess, ivCertificationResult, tvCertificationResult, zaCloseBtn, zaTitleTv);
    }
    // For example, a missing tv_certification_result gives a message ending in its full resource
    // name, in the form package:id/tv_certification_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
