/*
 * View binding for the sense certificate layout, whose ScrollView root holds two CardEditText
 * fields, a hide CheckBox with its texts and a start button. bind looks up twelve required
 * children in a fixed order and throws on the first one absent. The instance keeps only the root
 * and loginTopSpace.
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.CardEditText;
import com.talreren.common.widget.RoundCornerImageView;
import com.talreren.near.certification.R;

public final class ActivitySenseCertificateBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The only child view a caller can reach directly from this binding.
   */
  @NonNull
  public final View loginTopSpace;

  /**
   * The other eleven children are verified by bind and passed in, but not stored.
   */
  public ActivitySenseCertificateBinding(@NonNull ScrollView rootView,
      @NonNull RoundCornerImageView ivCertificationLogo, @NonNull CheckBox ivIsHide,
      @NonNull View loginTopSpace, @NonNull CardEditText realNameEdit,
      @NonNull CardEditText realNumberEdit, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlNumber, @NonNull LinearLayout rlNumberHide,
      @NonNull TextView tvIsHide, @NonNull TextView tvIsHideTip,
      @NonNull TextView tvSenseCertificateTip, @NonNull Button zaStartCertificateBtn) {
    this.rootView = rootView;
    this.loginTopSpace = loginTopSpace;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySenseCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ActivitySenseCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sense_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null. For example, if
   * iv_certification_logo, iv_is_hide and login_top_space are found but real_name_edit is not, id
   * still holds R.id.real_name_edit at the break and the exception names it; the remaining eight
   * ids are never searched.
   */
  @NonNull
  public static ActivitySenseCertificateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_certification_logo;
      RoundCornerImageView ivCertificationLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCertificationLogo == null) {
        break missingId;
      }

      id = R.id.iv_is_hide;
      CheckBox ivIsHide = ViewBindings.findChildViewById(rootView, id);
      if (ivIsHide == null) {
        break missingId;
      }

      id = R.id.login_top_space;
      View loginTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (loginTopSpace == null) {
        break missingId;
      }

      id = R.id.real_name_edit;
      CardEditText realNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (realNameEdit == null) {
        break missingId;
      }

      id = R.id.real_number_edit;
      CardEditText realNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (realNumberEdit == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_number;
      RelativeLayout rlNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlNumber == null) {
        break missingId;
      }

      id = R.id.rl_number_hide;
      LinearLayout rlNumberHide = ViewBindings.findChildViewById(rootView, id);
      if (rlNumberHide == null) {
        break missingId;
      }

      id = R.id.tv_is_hide;
      TextView tvIsHide = ViewBindings.findChildViewById(rootView, id);
      if (tvIsHide == null) {
        break missingId;
      }

      id = R.id.tv_is_hide_tip;
      TextView tvIsHideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIsHideTip == null) {
        break missingId;
      }

      id = R.id.tv_sense_certificate_tip;
      TextView tvSenseCertificateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseCertificateTip == null) {
        break missingId;
      }

      // The start button is bound from za_action_btn, the same id the result layout uses for its
      // close button.
      id = R.id.za_action_btn;
      Button zaStartCertificateBtn = ViewBindings.findChildViewById(rootView, id);
      if (zaStartCertificateBtn == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the layout root is a ScrollView.
      return new ActivitySenseCertificateBinding((ScrollView) rootView, ivCertificationLogo,
          ivIsHide, loginTopSpace, realNameEdit, realNumberEdit, rlName, rlNumber, rlNumberHide,
          tvIsHide, tvIsHideTip, tvSenseCertificateTip, zaStartCertificateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
