/*
 * Gives typed access to a view tree with a ConstraintLayout root that holds two ImageViews and a
 * LottieAnimationView. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and throws on the first one it cannot find. On success it wraps the root and the
 * children in a new instance, whose fields then stay fixed.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talreren.message.R;

public final class LayoutMutualLikeItemV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LottieAnimationView animationView;

  public LayoutMutualLikeItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMutualLikeItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMutualLikeItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than parent. Any attaching happens afterwards, so bind always receives that root.
    View root = inflater.inflate(R.layout.r, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMutualLikeItemV2Binding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the code after the block reports exactly that view. For example, if the first
    // image is found but the second is not, id is R.id.O at exit.
    missingId: {
      id = R.id.M;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.O;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root itself is passed as the constructor's constraintLayout argument. This cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.s0;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new LayoutMutualLikeItemV2Binding((ConstraintLayout) rootView, firstImage, secondImage,
          constraintLayout, animationView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
