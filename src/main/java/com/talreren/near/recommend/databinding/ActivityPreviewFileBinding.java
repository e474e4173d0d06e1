/*
 * Holds typed references to the views of layout R.layout.a, whose root is a FrameLayout. The
 * inflate methods create that layout and pass its root to bind. bind finds each required child by
 * ID in a fixed order and calls the constructor only after all of them are found, so every field
 * of a binding built this way is non-null. If a child is absent, bind reports the ID of the first
 * missing one instead of returning a partial binding.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.near.recommend.R;
import com.talreren.near.recommend.ui.card.RecommendFileView;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ActivityPreviewFileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final UniversalDrawableTextView drawableTextView;

  @NonNull
  public final RecommendFileView fileView;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final ImageView imageViewFour;

  @NonNull
  public final ImageView imageViewFive;

  @NonNull
  public final UniversalDrawableTextView drawableTextViewTwo;

  @NonNull
  public final UniversalDrawableTextView drawableTextViewThree;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * The constructor only assigns. It relies on bind having checked each view, so a caller using it
   * directly must pass non-null views.
   */
  public ActivityPreviewFileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearContainer, @NonNull ConstraintLayout constraintContainer,
      @NonNull UniversalDrawableTextView drawableTextView, @NonNull RecommendFileView fileView,
      @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo,
      @NonNull ImageView imageViewThree, @NonNull SVGAImageView svgaImageView,
      @NonNull ImageView imageViewFour, @NonNull ImageView imageViewFive,
      @NonNull UniversalDrawableTextView drawableTextViewTwo,
      @NonNull UniversalDrawableTextView drawableTextViewThree, @NonNull View viewOne,
      @NonNull View viewTwo) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.constraintContainer = constraintContainer;
    this.drawableTextView = drawableTextView;
    this.fileView = fileView;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.svgaImageView = svgaImageView;
    this.imageViewFour = imageViewFour;
    this.imageViewFive = imageViewFive;
    this.drawableTextViewTwo = drawableTextViewTwo;
    this.drawableTextViewThree = drawableTextViewThree;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given at construction; this is the view to place in an activity or
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent still supplies layout params, the
    // view is added in the next step, and the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.a, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewFileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id always holds
    // the ID of the lookup that just ran, so after a break it names the missing view.
    missingId: {
      id = R.id.m;
      // The result is assigned as the declared type, so a view with this ID but a different class
      // fails with a ClassCastException rather than reaching the missing-ID path.
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.s;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.V;
      UniversalDrawableTextView drawableTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextView == null) {
        break missingId;
      }

      id = R.id.g0;
      RecommendFileView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView imageViewOne = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.J0;
      ImageView imageViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.R0;
      ImageView imageViewThree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThree == null) {
        break missingId;
      }

      id = R.id.d1;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.n1;
      ImageView imageViewFour = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFour == null) {
        break missingId;
      }

      id = R.id.z2;
      ImageView imageViewFive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFive == null) {
        break missingId;
      }

      id = R.id.e3;
      UniversalDrawableTextView drawableTextViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextViewTwo == null) {
        break missingId;
      }

      id = R.id.f3;
      UniversalDrawableTextView drawableTextViewThree = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextViewThree == null) {
        break missingId;
      }

      id = R.id.l3;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.m3;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires the passed root to be a
      // FrameLayout.
      return new ActivityPreviewFileBinding((FrameLayout) rootView, linearContainer,
          constraintContainer, drawableTextView, fileView, imageViewOne, imageViewTwo,
          imageViewThree, svgaImageView, imageViewFour, imageViewFive, drawableTextViewTwo,
          drawableTextViewThree, viewOne, viewTwo);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
