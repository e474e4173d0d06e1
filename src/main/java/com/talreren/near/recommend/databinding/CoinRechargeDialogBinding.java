/*
 * Gives typed access to the views of layout R.layout.c, which is rooted at a ConstraintLayout.
 * inflate creates the layout and passes the root to bind. bind resolves eighteen child views by ID
 * one after another and then passes them to the constructor. A missing child stops binding with a
 * NullPointerException that names that child's resource.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.recommend.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class CoinRechargeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final AppCompatImageView appImageView;

  @NonNull
  public final RecyclerView recyclerViewOne;

  @NonNull
  public final RecyclerView recyclerViewTwo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final UniversalDrawableTextView drawableTextView;

  @NonNull
  public final TextView textViewFive;

  /**
   * The parameter order must match the argument order in bind exactly. Several parameters share a
   * type (ImageView, TextView), so a swap would still compile but would bind fields to the wrong
   * views.
   */
  public CoinRechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewOne, @NonNull ImageView imageViewOne,
      @NonNull ImageView imageViewTwo, @NonNull ImageView imageViewThree,
      @NonNull AppCompatImageView appImageView, @NonNull ImageView imageViewFour,
      @NonNull RecyclerView recyclerViewOne, @NonNull RecyclerView recyclerViewTwo,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageViewFive,
      @NonNull TextView textViewTwo, @NonNull TextView textViewSix, @NonNull TextView textViewThree,
      @NonNull TextView textViewSeven, @NonNull TextView textViewFour,
      @NonNull UniversalDrawableTextView drawableTextView, @NonNull TextView textViewFive,
      @NonNull BoldTextView boldTextView) {
    this.rootView = rootView;
    this.textViewOne = textViewOne;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.appImageView = appImageView;
    this.recyclerViewOne = recyclerViewOne;
    this.recyclerViewTwo = recyclerViewTwo;
    this.relativeLayout = relativeLayout;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.drawableTextView = drawableTextView;
    this.textViewFive = textViewFive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at construction.
    return rootView;
  }

  @NonNull
  public static CoinRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, and bind
    // needs that root. A given parent still provides layout params.
    View root = inflater.inflate(R.layout.c, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRechargeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the block with id naming
    // the missing view. Lookups run in the listed order, so when several views are absent only the
    // first is reported.
    missingId: {
      id = R.id.O;
      // The found view is assigned as the declared type, so a view with this ID but another class
      // fails with a ClassCastException, not the missing-view exception.
      TextView textViewOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.q0;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.w0;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = R.id.x0;
      AppCompatImageView appImageView = ViewBindings.findChildViewById(rootView, id);
      if (appImageView == null) {
        break missingId;
      }

      id = R.id.H0;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = R.id.G1;
      RecyclerView recyclerViewOne = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOne == null) {
        break missingId;
      }

      id = R.id.Q1;
      RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTwo == null) {
        break missingId;
      }

      id = R.id.l2;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.p2;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = R.id.U2;
      TextView textViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwo == null) {
        break missingId;
      }

      id = R.id.V2;
      TextView textViewSix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSix == null) {
        break missingId;
      }

      id = R.id.W2;
      TextView textViewThree = ViewBindings.findChildViewById(rootView, id);
      if (textViewThree == null) {
        break missingId;
      }

      id = R.id.X2;
      TextView textViewSeven = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeven == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextView textViewFour = ViewBindings.findChildViewById(rootView, id);
      if (textViewFour == null) {
        break missingId;
      }

      id = R.id.c3;
      UniversalDrawableTextView drawableTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextView == null) {
        break missingId;
      }

      id = R.id.g3;
      TextView textViewFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewFive == null) {
        break missingId;
      }

      id = R.id.j3;
      BoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The cast needs rootView to be a
      // ConstraintLayout.
      return new CoinRechargeDialogBinding((ConstraintLayout) rootView, textViewOne, imageViewOne,
          imageViewTwo, imageViewThree, appImageView, imageViewFour, recyclerViewOne,
          recyclerViewTwo, relativeLayout, imageViewFive, textViewTwo, textViewSix, textViewThree,
          textViewSeven, textViewFour, drawableTextView, textViewFive, boldTextView);
    }
    // The message is "Missing required view with ID: " followed by the resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
