/*
 * Connects layout R.layout.L, rooted in a FrameLayout, to a holder of public final view
 * references. Both inflate overloads hand the new tree to bind, which resolves 22 descendants in a
 * fixed order, from bottomLineView down to tvBoldTitle. It stops at the first absent view and
 * turns that id into a resource name for the exception. The root and every resolved view are
 * passed to the constructor, and fields are assigned once there with no further state. Each lookup
 * assigns to an exact widget type such as FlagLayout or ScrollListenerBottomTopView, so the layout
 * must declare those classes under the matching ids.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.FlagLayout;
import com.talreren.business.widget.LovingRoundImageView;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.ScrollListenerBottomTopView;
import com.talreren.near.mine.R;

public final class FragmentTabMineLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself, filled by casting the view given to bind to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final LovingRoundImageView ivAvatar;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final FlagLayout llFlag;

  @NonNull
  public final TextView mineClickChatTextView;

  @NonNull
  public final RelativeLayout rlFollowLabel;

  @NonNull
  public final TextView tvFollowCountLabel;

  /**
   * Typed LinearLayout despite its name, matching the lookup in bind, so TextView calls do not
   * apply to it.
   */
  @NonNull
  public final LinearLayout tvLabel;

  @NonNull
  public final TextView tvLabelText;

  @NonNull
  public final LinearLayout llLabelGroup;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final ScrollListenerBottomTopView scrollView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final BoldTextView tvBoldTitle;

  /**
   * Parameters follow the order in which bind resolves views, and bind passes them positionally.
   * Reordering them needs the same change in the call at the end of bind. Many neighbouring
   * parameters share a type, such as TextView, so a swapped pair would still compile.
   */
  public FragmentTabMineLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomLineView, @NonNull LovingRoundImageView ivAvatar,
      @NonNull ImageView ivIdentity, @NonNull FlagLayout llFlag,
      @NonNull TextView mineClickChatTextView, @NonNull RelativeLayout rlFollowLabel,
      @NonNull TextView tvFollowCountLabel, @NonNull TextView tvFollowCountTextView,
      @NonNull LinearLayout tvLabel, @NonNull TextView tvLabelText,
      @NonNull LinearLayout llLabelGroup,
      @NonNull TextView tvLabelValue,
      @NonNull LinearLayoutCompat llcContent,
      @NonNull BoldTextView tvBoldValue,
      @NonNull TextView tvDetail,
      @NonNull RelativeLayout rlDetail,
      @NonNull TextView tvDetailLabel,
      @NonNull TextView tvDetailValue,
      @NonNull ScrollListenerBottomTopView scrollView,
      @NonNull View dividerView,
      @NonNull TextView tvHint,
      @NonNull BoldTextView tvBoldTitle) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.ivAvatar = ivAvatar;
    this.ivIdentity = ivIdentity;
    this.llFlag = llFlag;
    this.mineClickChatTextView = mineClickChatTextView;
    this.rlFollowLabel = rlFollowLabel;
    this.tvFollowCountLabel = tvFollowCountLabel;
    this.tvLabel = tvLabel;
    this.tvLabelText = tvLabelText;
    this.llLabelGroup = llLabelGroup;
    this.tvDetail = tvDetail;
    this.rlDetail = rlDetail;
    this.tvDetailLabel = tvDetailLabel;
    this.scrollView = scrollView;
    this.dividerView = dividerView;
    this.tvHint = tvHint;
    this.tvBoldTitle = tvBoldTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind casts, not
    // parent. Any attaching is done below.
    View root = inflater.inflate(R.layout.L, parent, false);
    // A true flag with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMineLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.m;
      // Typed as plain View, so any widget carrying this id matches, and only absence breaks out.
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.Z0;
      // findChildViewById is generic, so this assignment casts to LovingRoundImageView. A
      // different widget under this id throws ClassCastException here instead of breaking out with
      // a message.
      LovingRoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.m1;
      ImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = R.id.K1;
      FlagLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.Q1;
      TextView mineClickChatTextView = ViewBindings.findChildViewById(rootView, id);
      if (mineClickChatTextView == null) {
        break missingId;
      }

      id = R.id.R1;
      RelativeLayout rlFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowLabel == null) {
        break missingId;
      }

      id = R.id.S1;
      TextView tvFollowCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCountLabel == null) {
        break missingId;
      }

      id = R.id.T1;
      TextView tvFollowCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCountTextView == null) {
        break missingId;
      }

      id = R.id.Y1;
      // Resolved as a LinearLayout, so the layout must use that class or a subclass under this id.
      LinearLayout tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.l2;
      TextView tvLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelText == null) {
        break missingId;
      }

      id = R.id.m2;
      LinearLayout llLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (llLabelGroup == null) {
        break missingId;
      }

      id = R.id.n2;
      TextView tvLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelValue == null) {
        break missingId;
      }

      id = R.id.o2;
      // Needs a LinearLayoutCompat or a subclass under this id, or the assignment throws
      // ClassCastException.
      LinearLayoutCompat llcContent = ViewBindings.findChildViewById(rootView, id);
      if (llcContent == null) {
        break missingId;
      }

      id = R.id.q2;
      BoldTextView tvBoldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldValue == null) {
        break missingId;
      }

      id = R.id.r2;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.s2;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView tvDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = R.id.u2;
      TextView tvDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailValue == null) {
        break missingId;
      }

      id = R.id.G3;
      // The custom scroll widget must be declared under this id with this class, since a generic
      // ScrollView would fail the cast.
      ScrollListenerBottomTopView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.h4;
      // Like bottomLineView, this lookup accepts any View type and fails only when the id is
      // absent.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.B4;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.I4;
      BoldTextView tvBoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBoldTitle == null) {
        break missingId;
      }

      // Arguments match the constructor's parameter order exactly, and that positional match is
      // the only link between each lookup and its parameter. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentTabMineLayoutBinding((FrameLayout) rootView, bottomLineView, ivAvatar,
          ivIdentity, llFlag, mineClickChatTextView, rlFollowLabel, tvFollowCountLabel,
          tvFollowCountTextView, tvLabel, tvLabelText, llLabelGroup,
          tvLabelValue, llcContent,
          tvBoldValue,
          tvDetail,
          rlDetail,
          tvDetailLabel,
          tvDetailValue,
          scrollView,
          dividerView,
          tvHint,
          tvBoldTitle);
    }
    // id holds the lookup that failed, so the message names that view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
