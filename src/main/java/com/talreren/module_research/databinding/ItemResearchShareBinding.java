/*
 * Binds the tree of layout R.layout.i, a ConstraintLayout root, to typed fields. inflate creates
 * the tree and delegates to bind, which checks six ids in a fixed order: a cover image, a
 * UniversalDrawableTextView, three TextViews and a BoldTextView. Any absent id stops the check and
 * raises an error naming it. The binding keeps the root and four of those children.
 */
package com.talreren.module_research.databinding;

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

import com.talreren.common.widget.BoldTextView;
import com.talreren.module_research.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ItemResearchShareBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; bind casts its argument to ConstraintLayout to fill this
   * field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final UniversalDrawableTextView actionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final BoldTextView headlineText;

  /**
   * Three consecutive TextView arguments can be swapped without a compile error, so their order
   * must follow the call at the end of bind.
   */
  public ItemResearchShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull UniversalDrawableTextView actionText,
      @NonNull TextView firstInfoText, @NonNull TextView secondInfoText,
      @NonNull TextView hintText, @NonNull BoldTextView headlineText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.actionText = actionText;
    this.hintText = hintText;
    this.headlineText = headlineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes yield no layout params, and the caller must
    // add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; the parent, if any, is only used to
    // build layout params.
    View root = inflater.inflate(R.layout.i, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order. For example, if R.id.l and R.id.A are found but R.id.E is not,
      // the error names R.id.E, and R.id.F, R.id.M and R.id.Q are never looked up.
      id = R.id.l;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.A;
      UniversalDrawableTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.E;
      TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoText == null) {
        break missingId;
      }

      id = R.id.F;
      TextView secondInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoText == null) {
        break missingId;
      }

      id = R.id.M;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.Q;
      BoldTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameters. The cast fails with
      // ClassCastException if the root is another view type.
      return new ItemResearchShareBinding((ConstraintLayout) rootView, coverImage, actionText,
          firstInfoText, secondInfoText, hintText, headlineText);
    }
    // Only a break reaches here, so id is the first id that returned null, given as its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
