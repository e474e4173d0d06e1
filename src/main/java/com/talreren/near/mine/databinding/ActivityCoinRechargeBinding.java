/*
 * Binds R.layout.e, which has a ConstraintLayout root and ten required children. The inflate
 * overloads build the view tree and delegate to bind. bind searches the ids in a fixed order and
 * throws with the resource name of the first child absent. Four looked-up views are required but
 * not stored: coinImage, freezeMarginEnd, tvCoinTipLabel and tvPrivilegesTitle. dividerBg,
 * rvPrices, tvCoinCount, tvCoinLabel, tvPay and tvTip become fields.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.mine.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ActivityCoinRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View dividerBg;

  @NonNull
  public final RecyclerView rvPrices;

  @NonNull
  public final TextView tvCoinCount;

  @NonNull
  public final TextView tvCoinLabel;

  @NonNull
  public final UniversalDrawableTextView tvPay;

  @NonNull
  public final TextView tvTip;

  public ActivityCoinRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinImage, @NonNull View dividerBg, @NonNull Space freezeMarginEnd,
      @NonNull RecyclerView rvPrices, @NonNull TextView tvCoinCount, @NonNull TextView tvCoinLabel,
      @NonNull TextView tvCoinTipLabel, @NonNull UniversalDrawableTextView tvPay,
      @NonNull BoldTextView tvPrivilegesTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.dividerBg = dividerBg;
    this.rvPrices = rvPrices;
    this.tvCoinCount = tvCoinCount;
    this.tvCoinLabel = tvCoinLabel;
    this.tvPay = tvPay;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRechargeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // id always holds the child being looked up, so the first null result breaks out naming that
    // child. Later children are not checked.
    missingId: {
      id = R.id.e1;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.W2;
      View dividerBg = ViewBindings.findChildViewById(rootView, id);
      if (dividerBg == null) {
        break missingId;
      }

      id = R.id.X2;
      // This uses androidx.legacy.widget.Space, so a framework Space under this id would fail the
      // implied cast with a ClassCastException.
      Space freezeMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (freezeMarginEnd == null) {
        break missingId;
      }

      id = R.id.B3;
      RecyclerView rvPrices = ViewBindings.findChildViewById(rootView, id);
      if (rvPrices == null) {
        break missingId;
      }

      id = R.id.F4;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      id = R.id.G4;
      TextView tvCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      id = R.id.H4;
      TextView tvCoinTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTipLabel == null) {
        break missingId;
      }

      id = R.id.R4;
      // The lookup result is cast to UniversalDrawableTextView on assignment. A plain TextView
      // with this id would throw a ClassCastException rather than being reported missing.
      UniversalDrawableTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.S4;
      BoldTextView tvPrivilegesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegesTitle == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.e to be a ConstraintLayout.
      return new ActivityCoinRechargeBinding((ConstraintLayout) rootView, coinImage, dividerBg,
          freezeMarginEnd, rvPrices, tvCoinCount, tvCoinLabel, tvCoinTipLabel, tvPay,
          tvPrivilegesTitle, tvTip);
    }
    // This line is reached only after a break. getResourceName gives the readable name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
