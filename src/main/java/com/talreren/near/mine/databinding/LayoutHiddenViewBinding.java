/*
 * Binds the layout R.layout.z0, a RelativeLayout root holding sixteen required child views, among
 * them two Buttons, two EditTexts and two SwitchCompats. Each inflate overload inflates the root
 * and calls bind. bind checks the sixteen ids in a fixed order and throws on the first missing
 * one. The constructor then keeps only the root, so the binding confirms the layout's shape and
 * returns its root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.widget.textview.ExpandableTextView;
import com.talreren.common.widget.InfoCardTitleLayout;
import com.talreren.near.mine.R;

public final class LayoutHiddenViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * All sixteen children arrive as arguments, yet none is stored in a field; getRoot is the only
   * access this binding gives.
   */
  public LayoutHiddenViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnYes,
      @NonNull Button btnYes1, @NonNull EditText edPrice, @NonNull EditText edPrice1,
      @NonNull LinearLayout flChoosePrice, @NonNull ExpandableTextView hiddenTipTextView,
      @NonNull TextView hiddenTitle, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull RelativeLayout rlVisitorHiddenPicture,
      @NonNull InfoCardTitleLayout stlHiddenSwitch, @NonNull SwitchCompat switchHiddenVisible,
      @NonNull SwitchCompat switchSubscribeLight, @NonNull TextView tvOpenVipOrChargeTips,
      @NonNull LinearLayout viewNeedOpenHideVipTips,
      @NonNull InfoCardTitleLayout visitorHiddenPictureSwitch) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHiddenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHiddenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root that bind expects, while a
    // non-null parent still lets its layout params be generated.
    View root = inflater.inflate(R.layout.z0, parent, false);
    // Calling this with attachToParent true and a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings searches only the descendants of rootView, so none of these ids may sit on the
   * root itself. The first absent id in lookup order ends the search: if both q0 and Q3 are
   * missing, the message names q0.
   */
  @NonNull
  public static LayoutHiddenViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.v;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.L;
      Button btnYes1 = ViewBindings.findChildViewById(rootView, id);
      if (btnYes1 == null) {
        break missingId;
      }

      id = R.id.q0;
      EditText edPrice = ViewBindings.findChildViewById(rootView, id);
      if (edPrice == null) {
        break missingId;
      }

      id = R.id.s0;
      EditText edPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (edPrice1 == null) {
        break missingId;
      }

      id = R.id.x0;
      LinearLayout flChoosePrice = ViewBindings.findChildViewById(rootView, id);
      if (flChoosePrice == null) {
        break missingId;
      }

      id = R.id.y0;
      ExpandableTextView hiddenTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTipTextView == null) {
        break missingId;
      }

      // R.id.z0 and R.layout.z0 belong to separate resource classes, so the shared name does not
      // make them one id.
      id = R.id.z0;
      TextView hiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTitle == null) {
        break missingId;
      }

      id = R.id.P0;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.Q0;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.M1;
      RelativeLayout rlVisitorHiddenPicture = ViewBindings.findChildViewById(rootView, id);
      if (rlVisitorHiddenPicture == null) {
        break missingId;
      }

      id = R.id.N1;
      InfoCardTitleLayout stlHiddenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stlHiddenSwitch == null) {
        break missingId;
      }

      id = R.id.Q3;
      SwitchCompat switchHiddenVisible = ViewBindings.findChildViewById(rootView, id);
      if (switchHiddenVisible == null) {
        break missingId;
      }

      id = R.id.S3;
      SwitchCompat switchSubscribeLight = ViewBindings.findChildViewById(rootView, id);
      if (switchSubscribeLight == null) {
        break missingId;
      }

      id = R.id.o4;
      TextView tvOpenVipOrChargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVipOrChargeTips == null) {
        break missingId;
      }

      id = R.id.D5;
      LinearLayout viewNeedOpenHideVipTips = ViewBindings.findChildViewById(rootView, id);
      if (viewNeedOpenHideVipTips == null) {
        break missingId;
      }

      id = R.id.E5;
      InfoCardTitleLayout visitorHiddenPictureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (visitorHiddenPictureSwitch == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // sixteen children were found.
      return new LayoutHiddenViewBinding((RelativeLayout) rootView, btnYes, btnYes1, edPrice, edPrice1,
          flChoosePrice, hiddenTipTextView, hiddenTitle, ivLeft, ivRight, rlVisitorHiddenPicture,
          stlHiddenSwitch, switchHiddenVisible, switchSubscribeLight, tvOpenVipOrChargeTips,
          viewNeedOpenHideVipTips, visitorHiddenPictureSwitch);
    }
    // Only a break reaches here; getResourceName converts the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
