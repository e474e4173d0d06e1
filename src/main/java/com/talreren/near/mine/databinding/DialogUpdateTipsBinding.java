/*
 * Creates a typed handle over a dialog layout rooted at a ConstraintLayout. inflate builds the
 * tree and delegates to bind, which resolves ten required child views one by one and stops at the
 * first missing one. Once all are found, bind passes them to the constructor. The close image, the
 * SVGA animation view, two drawable text views and two text views are kept as public fields for
 * use after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.base.widget.scroll_view.MaxHeightScrollView;
import com.talreren.common.widget.BoldTextView;
import com.talreren.near.mine.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableImageView;
import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class DialogUpdateTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final UniversalDrawableTextView tvReceive;

  @NonNull
  public final UniversalDrawableTextView tvSkip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleTips;

  /**
   * All twelve arguments are required non-null, and bind supplies each one only after its lookup
   * passed a null check.
   */
  public DialogUpdateTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivBanner,
      @NonNull ImageView ivClose, @NonNull UniversalDrawableImageView ivReceiveBg,
      @NonNull MaxHeightScrollView mhScrollView, @NonNull SVGAImageView svgaImage,
      @NonNull UniversalDrawableTextView tvReceive, @NonNull UniversalDrawableTextView tvSkip,
      @NonNull TextView tvTips, @NonNull BoldTextView tvTitle, @NonNull TextView tvTitleTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.svgaImage = svgaImage;
    this.tvReceive = tvReceive;
    this.tvSkip = tvSkip;
    this.tvTips = tvTips;
    this.tvTitleTips = tvTitleTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while parent still shapes the layout params. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each one assigns id first, so a break leaves id naming the
    // first absent view. For example, if the lookups for R.id.b1 and R.id.d1 succeed but the next
    // one fails, the exception names R.id.F1.
    missingId: {
      // clContainer is the root itself, not a child. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup runs.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.b1;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.d1;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.F1;
      UniversalDrawableImageView ivReceiveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveBg == null) {
        break missingId;
      }

      id = R.id.D3;
      MaxHeightScrollView mhScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mhScrollView == null) {
        break missingId;
      }

      id = R.id.P3;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.n4;
      UniversalDrawableTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.K4;
      UniversalDrawableTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.h5;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.i5;
      // The result is assigned to a BoldTextView, so a view of another type under this ID fails
      // with ClassCastException rather than the missing-view error.
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.j5;
      TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      return new DialogUpdateTipsBinding((ConstraintLayout) rootView, clContainer, ivBanner,
          ivClose, ivReceiveBg, mhScrollView, svgaImage, tvReceive, tvSkip, tvTips, tvTitle,
          tvTitleTips);
    }
    // Reached only by a break, after which id holds the failing lookup's ID. getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
