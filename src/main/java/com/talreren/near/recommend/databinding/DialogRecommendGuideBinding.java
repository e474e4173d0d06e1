/*
 * Inflates or wraps a hierarchy whose root is a FrameLayout and resolves twenty-three child views
 * by id into public final fields. The two inflate overloads create the views and hand the root to
 * bind. bind walks the ids in one fixed order and reports the first missing one by resource name
 * through a NullPointerException. When every lookup succeeds, the cast root and all the children
 * are passed to the constructor and stored unchanged. Each binding is therefore a set of
 * references fixed at creation time, tied to the one hierarchy it was built from.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.near.recommend.R;

public final class DialogRecommendGuideBinding implements ViewBinding {
  /**
   * Holds the root that bind cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field and those below hold the view found under each id, typed as bind declared it: View,
   * ConstraintLayout, ImageView or SVGAImageView.
   */
  @NonNull
  public final View bgOverlay;

  @NonNull
  public final View highlightBgCover;

  @NonNull
  public final ConstraintLayout llAvatarPb;

  @NonNull
  public final View logoutVipCloseText;

  @NonNull
  public final View nickname;

  @NonNull
  public final View splitLineStyleH;

  @NonNull
  public final ConstraintLayout stepBadge;

  @NonNull
  public final ImageView stepBadgeContainer;

  @NonNull
  public final ImageView tvBadge;

  @NonNull
  public final ImageView tvSplit;

  @NonNull
  public final View tvTips;

  @NonNull
  public final View tvTypeSlim;

  @NonNull
  public final View tvTypeWide;

  @NonNull
  public final ConstraintLayout vAvatarPb;

  @NonNull
  public final View vCloseContainer;

  @NonNull
  public final View vNicknamePb;

  @NonNull
  public final ConstraintLayout vSplitLineStylePb;

  @NonNull
  public final View videoContainer;

  @NonNull
  public final View vipBigLightCloseText;

  @NonNull
  public final ImageView vipCloseBg;

  @NonNull
  public final ImageView vipImmunityCardName;

  @NonNull
  public final ConstraintLayout vipImmunityCardTopLayout;

  @NonNull
  public final SVGAImageView vipImmunityCardUnclaimView;

  /**
   * Each argument goes into the field of the same name. bind supplies them in its lookup order, so
   * swapping two arguments of the same type still compiles but binds the wrong views.
   */
  public DialogRecommendGuideBinding(@NonNull FrameLayout rootView, @NonNull View bgOverlay,
      @NonNull View highlightBgCover, @NonNull ConstraintLayout llAvatarPb,
      @NonNull View logoutVipCloseText, @NonNull View nickname, @NonNull View splitLineStyleH,
      @NonNull ConstraintLayout stepBadge, @NonNull ImageView stepBadgeContainer,
      @NonNull ImageView tvBadge, @NonNull ImageView tvSplit, @NonNull View tvTips,
      @NonNull View tvTypeSlim, @NonNull View tvTypeWide, @NonNull ConstraintLayout vAvatarPb,
      @NonNull View vCloseContainer, @NonNull View vNicknamePb,
      @NonNull ConstraintLayout vSplitLineStylePb, @NonNull View videoContainer,
      @NonNull View vipBigLightCloseText, @NonNull ImageView vipCloseBg,
      @NonNull ImageView vipImmunityCardName, @NonNull ConstraintLayout vipImmunityCardTopLayout,
      @NonNull SVGAImageView vipImmunityCardUnclaimView) {
    this.rootView = rootView;
    this.bgOverlay = bgOverlay;
    this.highlightBgCover = highlightBgCover;
    this.llAvatarPb = llAvatarPb;
    this.logoutVipCloseText = logoutVipCloseText;
    this.nickname = nickname;
    this.splitLineStyleH = splitLineStyleH;
    this.stepBadge = stepBadge;
    this.stepBadgeContainer = stepBadgeContainer;
    this.tvBadge = tvBadge;
    this.tvSplit = tvSplit;
    this.tvTips = tvTips;
    this.tvTypeSlim = tvTypeSlim;
    this.tvTypeWide = tvTypeWide;
    this.vAvatarPb = vAvatarPb;
    this.vCloseContainer = vCloseContainer;
    this.vNicknamePb = vNicknamePb;
    this.vSplitLineStylePb = vSplitLineStylePb;
    this.videoContainer = videoContainer;
    this.vipBigLightCloseText = vipBigLightCloseText;
    this.vipCloseBg = vipCloseBg;
    this.vipImmunityCardName = vipImmunityCardName;
    this.vipImmunityCardTopLayout = vipImmunityCardTopLayout;
    this.vipImmunityCardUnclaimView = vipImmunityCardUnclaimView;
  }

  /**
   * Returns the FrameLayout root unchanged, narrowing ViewBinding's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static DialogRecommendGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params and for the optional addView. Passing attachToParent
   * as true with a null parent fails when addView is called.
   */
  @NonNull
  public static DialogRecommendGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes inflate return the new root rather than the parent, which is
    // what bind needs to search from.
    View root = inflater.inflate(R.layout.e, parent, false);
    // Attaching happens before bind validates the children, so a missing view still leaves the
    // root inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces from bind as a NullPointerException, not as a null return.
    return bind(root);
  }

  /**
   * Accepts an already inflated view. Its children are checked first, and the cast of the root to
   * FrameLayout happens only in the final return.
   */
  @NonNull
  public static DialogRecommendGuideBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // For example, if the ids from R.id.D through R.id.e1 resolve and R.id.f1 does not, id equals
    // R.id.f1 at the break, and the later ids are never looked up.
    missingId: {
      id = R.id.D;
      View bgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgOverlay == null) {
        break missingId;
      }

      id = R.id.a1;
      View highlightBgCover = ViewBindings.findChildViewById(rootView, id);
      if (highlightBgCover == null) {
        break missingId;
      }

      id = R.id.b1;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment instead of producing null.
      ConstraintLayout llAvatarPb = ViewBindings.findChildViewById(rootView, id);
      if (llAvatarPb == null) {
        break missingId;
      }

      id = R.id.e1;
      View logoutVipCloseText = ViewBindings.findChildViewById(rootView, id);
      if (logoutVipCloseText == null) {
        break missingId;
      }

      id = R.id.f1;
      View nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.x1;
      View splitLineStyleH = ViewBindings.findChildViewById(rootView, id);
      if (splitLineStyleH == null) {
        break missingId;
      }

      id = R.id.z1;
      ConstraintLayout stepBadge = ViewBindings.findChildViewById(rootView, id);
      if (stepBadge == null) {
        break missingId;
      }

      id = R.id.B1;
      // An ImageView subclass satisfies this lookup; a non-ImageView under the id does not.
      ImageView stepBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepBadgeContainer == null) {
        break missingId;
      }

      id = R.id.C1;
      ImageView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.a2;
      ImageView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.b2;
      View tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.c2;
      View tvTypeSlim = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSlim == null) {
        break missingId;
      }

      id = R.id.d2;
      View tvTypeWide = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeWide == null) {
        break missingId;
      }

      id = R.id.e2;
      ConstraintLayout vAvatarPb = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarPb == null) {
        break missingId;
      }

      id = R.id.g2;
      View vCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (vCloseContainer == null) {
        break missingId;
      }

      id = R.id.h2;
      View vNicknamePb = ViewBindings.findChildViewById(rootView, id);
      if (vNicknamePb == null) {
        break missingId;
      }

      id = R.id.i2;
      // A missing view here is reported only if all sixteen earlier lookups succeeded; otherwise
      // the earlier missing id is named.
      ConstraintLayout vSplitLineStylePb = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLineStylePb == null) {
        break missingId;
      }

      id = R.id.j2;
      View videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.v2;
      View vipBigLightCloseText = ViewBindings.findChildViewById(rootView, id);
      if (vipBigLightCloseText == null) {
        break missingId;
      }

      id = R.id.w2;
      ImageView vipCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseBg == null) {
        break missingId;
      }

      id = R.id.x2;
      ImageView vipImmunityCardName = ViewBindings.findChildViewById(rootView, id);
      if (vipImmunityCardName == null) {
        break missingId;
      }

      id = R.id.y2;
      ConstraintLayout vipImmunityCardTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipImmunityCardTopLayout == null) {
        break missingId;
      }

      id = R.id.C2;
      // The view under this id must be an SVGAImageView or a subclass of it, because the
      // assignment casts to that type.
      SVGAImageView vipImmunityCardUnclaimView = ViewBindings.findChildViewById(rootView, id);
      if (vipImmunityCardUnclaimView == null) {
        break missingId;
      }

      // The root is cast only after all twenty-three lookups succeed. A missing child is therefore
      // reported before a wrong root type would raise ClassCastException.
      return new DialogRecommendGuideBinding((FrameLayout) rootView, bgOverlay, highlightBgCover, llAvatarPb, logoutVipCloseText, nickname, splitLineStyleH, stepBadge, stepBadgeContainer, tvBadge, tvSplit, tvTips, tvTypeSlim, tvTypeWide, vAvatarPb, vCloseContainer, vNicknamePb, vSplitLineStylePb, videoContainer, vipBigLightCloseText, vipCloseBg, vipImmunityCardName, vipImmunityCardTopLayout, vipImmunityCardUnclaimView);
    }
    // Converts the numeric id into its package:type/entry name so the exception shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
