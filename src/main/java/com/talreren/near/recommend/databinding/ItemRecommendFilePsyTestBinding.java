/*
 * Gives typed access to the views of one inflated item layout by resolving 25 required child views
 * plus the root. Either inflate overload builds the layout and hands its root to bind, which looks
 * up each child by id in a fixed order and stops at the first one that is absent. On success the
 * found views go to the constructor, which only stores them. The binding owns no state beyond
 * these final references, so it can be created once per inflated view and reused while that view
 * lives.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.psy_test.CircleAssignView;
import com.talreren.business.widget.psy_test.PsyProgressText;
import com.talreren.common.widget.clip.MaxHeightExtendLayout;
import com.talreren.common.widget.flow.UserTagFlowLayout;
import com.talreren.near.recommend.R;

public final class ItemRecommendFilePsyTestBinding implements ViewBinding {
  /**
   * Root of the layout and the value returned by getRoot; bind obtains it by casting the view it
   * was given rather than by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final UserTagFlowLayout tagLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final CircleAssignView circleView;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView hintText;

  /**
   * Four separate progress views, each resolved by its own id, so each of the four must be present
   * for bind to succeed.
   */
  @NonNull
  public final PsyProgressText progressFirst;

  @NonNull
  public final PsyProgressText progressSecond;

  @NonNull
  public final PsyProgressText progressThird;

  @NonNull
  public final PsyProgressText progressFourth;

  @NonNull
  public final MaxHeightExtendLayout expandLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerCountText;

  @NonNull
  public final TextView footerNoteText;

  @NonNull
  public final TextView footerTimeText;

  @NonNull
  public final TextView footerActionText;

  @NonNull
  public final TextView footerExtraText;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees every
   * argument is non-null before this runs.
   */
  public ItemRecommendFilePsyTestBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconImage, @NonNull TextView titleText,
      @NonNull UserTagFlowLayout tagLayout, @NonNull TextView subtitleText,
      @NonNull AppCompatImageView arrowImage, @NonNull TextView valueText,
      @NonNull LinearLayoutCompat progressLayout, @NonNull CircleAssignView circleView,
      @NonNull TextView scoreLabel, @NonNull TextView scoreValue, @NonNull TextView percentText,
      @NonNull TextView countText, @NonNull TextView detailText, @NonNull TextView hintText,
      @NonNull PsyProgressText progressFirst, @NonNull PsyProgressText progressSecond,
      @NonNull PsyProgressText progressThird, @NonNull PsyProgressText progressFourth,
      @NonNull MaxHeightExtendLayout expandLayout, @NonNull TextView footerText,
      @NonNull TextView footerCountText, @NonNull TextView footerNoteText,
      @NonNull TextView footerTimeText, @NonNull TextView footerActionText,
      @NonNull TextView footerExtraText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.tagLayout = tagLayout;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
    this.progressLayout = progressLayout;
    this.circleView = circleView;
    this.scoreLabel = scoreLabel;
    this.scoreValue = scoreValue;
    this.percentText = percentText;
    this.countText = countText;
    this.detailText = detailText;
    this.hintText = hintText;
    this.progressFirst = progressFirst;
    this.progressSecond = progressSecond;
    this.progressThird = progressThird;
    this.progressFourth = progressFourth;
    this.expandLayout = expandLayout;
    this.footerText = footerText;
    this.footerCountText = footerCountText;
    this.footerNoteText = footerNoteText;
    this.footerTimeText = footerTimeText;
    this.footerActionText = footerActionText;
    this.footerExtraText = footerExtraText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same instance that bind received, so adding this view to a parent attaches the
    // whole item.
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendFilePsyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout parameters for the root, so the caller's
    // container supplies them when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFilePsyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout parameters
    // that match the parent without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.w, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so an inflated layout that lacks a required view fails
    // here.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in turn and returns a binding only if all 25 are
   * found; otherwise it throws naming the first id that failed.
   */
  @NonNull
  public static ItemRecommendFilePsyTestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Leaving the block normally happens only through the return below; each failed lookup breaks
    // out to the throw.
    missingId: {
      id = R.id.d;
      // Lookups run in declaration order; for example, if the second one fails, id holds R.id.e,
      // the later lookups are never tried and the message names that entry.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.e;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.T;
      UserTagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.U;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.W;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.X;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.h0;
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.Z0;
      CircleAssignView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.o1;
      TextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.q1;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.r1;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.u1;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.S1;
      PsyProgressText progressFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressFirst == null) {
        break missingId;
      }

      id = R.id.T1;
      PsyProgressText progressSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressSecond == null) {
        break missingId;
      }

      id = R.id.U1;
      PsyProgressText progressThird = ViewBindings.findChildViewById(rootView, id);
      if (progressThird == null) {
        break missingId;
      }

      id = R.id.V1;
      PsyProgressText progressFourth = ViewBindings.findChildViewById(rootView, id);
      if (progressFourth == null) {
        break missingId;
      }

      id = R.id.W1;
      MaxHeightExtendLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.N2;
      TextView footerCountText = ViewBindings.findChildViewById(rootView, id);
      if (footerCountText == null) {
        break missingId;
      }

      id = R.id.P2;
      TextView footerNoteText = ViewBindings.findChildViewById(rootView, id);
      if (footerNoteText == null) {
        break missingId;
      }

      id = R.id.Q2;
      TextView footerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (footerTimeText == null) {
        break missingId;
      }

      id = R.id.R2;
      TextView footerActionText = ViewBindings.findChildViewById(rootView, id);
      if (footerActionText == null) {
        break missingId;
      }

      id = R.id.S2;
      TextView footerExtraText = ViewBindings.findChildViewById(rootView, id);
      if (footerExtraText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat, even
      // when every child was found.
      return new ItemRecommendFilePsyTestBinding((LinearLayoutCompat) rootView, iconImage,
          titleText, tagLayout, subtitleText, arrowImage, valueText, progressLayout, circleView,
          scoreLabel, scoreValue, percentText, countText, detailText, hintText, progressFirst,
          progressSecond, progressThird, progressFourth, expandLayout, footerText, footerCountText,
          footerNoteText, footerTimeText, footerActionText, footerExtraText);
    }
    // Turns the saved id into its resource name so the message shows which layout entry is absent
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
