/*
 * View binding for a bottom tab layout that provides only bind, so the caller supplies an existing
 * root view. bind looks up 25 children in a fixed order: titles, icons, red-dot animation views,
 * count labels and five tab containers. It throws NullPointerException naming the first one not
 * found. The binding stores only the root and the five tab containers. The other children are
 * checked for presence but not kept.
 */
package com.talreren.near.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.near.R;

/**
 * Unlike the other bindings here, it has no inflate methods and keeps its root as a plain View.
 */
public final class WeidgetViewTabLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View flTabOne;

  @NonNull
  public final View flTabTwo;

  @NonNull
  public final View flTabThree;

  @NonNull
  public final View flTabFour;

  @NonNull
  public final View flTabFive;

  /**
   * Every looked-up child must be passed in, but only the five parameters ending in 2 are stored,
   * each in the field without the suffix.
   */
  public WeidgetViewTabLayoutBinding(@NonNull View rootView, @NonNull TextView nearOneTitle,
      @NonNull ImageView ivNearOneIcon, @NonNull TextView nearTwoTitle,
      @NonNull ImageView ivNearTwoIcon, @NonNull AppCompatTextView nearThreeTitle,
      @NonNull ImageView ivNearThreeIcon, @NonNull TextView nearFourTitle,
      @NonNull ImageView ivNearFourIcon, @NonNull TextView fiveTitle,
      @NonNull ImageView ivFiveIcon, @NonNull SVGAImageView svgaTaskRedDot,
      @NonNull TextView tvNum, @NonNull SVGAImageView svgaFriendRedDot, @NonNull View flTabOne2,
      @NonNull TextView tvFriendNum, @NonNull SVGAImageView svgaMessageRedDot,
      @NonNull View flTabTwo2, @NonNull TextView tvMessageNum,
      @NonNull SVGAImageView svgaGiftRedDot, @NonNull TextView tvGiftNum,
      @NonNull View flTabThree2, @NonNull SVGAImageView svgaMineRedDot, @NonNull View flTabFour2,
      @NonNull TextView tvSquareNum, @NonNull View flTabFive2) {
    // The root is stored as given; no cast is applied, so any View type is accepted.
    this.rootView = rootView;
    this.flTabOne = flTabOne2;
    this.flTabTwo = flTabTwo2;
    this.flTabThree = flTabThree2;
    this.flTabFour = flTabFour2;
    this.flTabFive = flTabFive2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeidgetViewTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing id. With several
    // children missing, the one earlier in this order is reported. For example, if both
    // svgaTaskRedDot and flTabFive are absent, the error names svgaTaskRedDot.
    missingId: {
      id = R.id.nearOneTitle;
      TextView nearOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearOneTitle == null) {
        break missingId;
      }

      id = R.id.ivNearOneIcon;
      ImageView ivNearOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNearOneIcon == null) {
        break missingId;
      }

      id = R.id.nearTwoTitle;
      TextView nearTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearTwoTitle == null) {
        break missingId;
      }

      id = R.id.ivNearTwoIcon;
      ImageView ivNearTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNearTwoIcon == null) {
        break missingId;
      }

      id = R.id.nearThreeTitle;
      // This title is looked up as AppCompatTextView, unlike the other titles. If the view with
      // this id is not that type, the assignment throws ClassCastException rather than breaking
      // out with a missing-id error.
      AppCompatTextView nearThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearThreeTitle == null) {
        break missingId;
      }

      id = R.id.ivNearThreeIcon;
      ImageView ivNearThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNearThreeIcon == null) {
        break missingId;
      }

      id = R.id.nearFourTitle;
      TextView nearFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearFourTitle == null) {
        break missingId;
      }

      id = R.id.ivNearFourIcon;
      ImageView ivNearFourIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNearFourIcon == null) {
        break missingId;
      }

      id = R.id.fiveTitle;
      TextView fiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiveTitle == null) {
        break missingId;
      }

      id = R.id.ivFiveIcon;
      ImageView ivFiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFiveIcon == null) {
        break missingId;
      }

      id = R.id.svgaTaskRedDot;
      // Red-dot and count views are checked for presence here but are not reachable from the
      // binding afterwards.
      SVGAImageView svgaTaskRedDot = ViewBindings.findChildViewById(rootView, id);
      if (svgaTaskRedDot == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.svgaFriendRedDot;
      SVGAImageView svgaFriendRedDot = ViewBindings.findChildViewById(rootView, id);
      if (svgaFriendRedDot == null) {
        break missingId;
      }

      // The first tab container is looked up only after the earlier titles, icons and the first
      // two red-dot views, so a missing container is reported only if all of those were found.
      id = R.id.flTabOne;
      View flTabOne2 = ViewBindings.findChildViewById(rootView, id);
      if (flTabOne2 == null) {
        break missingId;
      }

      id = R.id.tvFriendNum;
      TextView tvFriendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendNum == null) {
        break missingId;
      }

      id = R.id.svgaMessageRedDot;
      SVGAImageView svgaMessageRedDot = ViewBindings.findChildViewById(rootView, id);
      if (svgaMessageRedDot == null) {
        break missingId;
      }

      id = R.id.flTabTwo;
      View flTabTwo2 = ViewBindings.findChildViewById(rootView, id);
      if (flTabTwo2 == null) {
        break missingId;
      }

      id = R.id.tvMessageNum;
      TextView tvMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNum == null) {
        break missingId;
      }

      id = R.id.svgaGiftRedDot;
      SVGAImageView svgaGiftRedDot = ViewBindings.findChildViewById(rootView, id);
      if (svgaGiftRedDot == null) {
        break missingId;
      }

      id = R.id.tvGiftNum;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // The third tab container follows the gift red dot and gift count in the lookup order.
      id = R.id.flTabThree;
      View flTabThree2 = ViewBindings.findChildViewById(rootView, id);
      if (flTabThree2 == null) {
        break missingId;
      }

      id = R.id.svgaMineRedDot;
      SVGAImageView svgaMineRedDot = ViewBindings.findChildViewById(rootView, id);
      if (svgaMineRedDot == null) {
        break missingId;
      }

      id = R.id.flTabFour;
      View flTabFour2 = ViewBindings.findChildViewById(rootView, id);
      if (flTabFour2 == null) {
        break missingId;
      }

      // tvSquareNum is required but, like the other count labels, it is not stored.
      id = R.id.tvSquareNum;
      TextView tvSquareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareNum == null) {
        break missingId;
      }

      id = R.id.flTabFive;
      View flTabFive2 = ViewBindings.findChildViewById(rootView, id);
      if (flTabFive2 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly, because many share
      // the View or TextView type and a swap would still compile.
      return new WeidgetViewTabLayoutBinding(rootView, nearOneTitle, ivNearOneIcon, nearTwoTitle,
          ivNearTwoIcon, nearThreeTitle, ivNearThreeIcon, nearFourTitle, ivNearFourIcon, fiveTitle,
          ivFiveIcon, svgaTaskRedDot, tvNum, svgaFriendRedDot, flTabOne2, tvFriendNum,
          svgaMessageRedDot, flTabTwo2, tvMessageNum, svgaGiftRedDot, tvGiftNum, flTabThree2,
          svgaMineRedDot, flTabFour2, tvSquareNum, flTabFive2);
    }
    // The numeric id is converted to its resource name so the error shows which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
