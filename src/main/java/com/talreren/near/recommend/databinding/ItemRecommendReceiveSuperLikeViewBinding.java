/*
 * Binds an item layout rooted in a ConstraintLayout that holds two text views and a divider. bind
 * casts the root first, then requires all three children in order, throwing a NullPointerException
 * that names the first one not found. Only the root and the divider are exposed as fields. Both
 * inflate overloads end in bind.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ItemRecommendReceiveSuperLikeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  /**
   * Only rootLayout and dividerView are kept as fields.
   */
  public ItemRecommendReceiveSuperLikeViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView, @NonNull UniversalDrawableTextView receiveSuperLikeUdtv,
      @NonNull UniversalDrawableTextView receiveSuperLikeTimesUdtv, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendReceiveSuperLikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendReceiveSuperLikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters; attaching happens only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendReceiveSuperLikeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any child is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // Lookup order fixes which id is reported when more than one child is absent.
      id = R.id.d3;
      UniversalDrawableTextView receiveSuperLikeUdtv = ViewBindings.findChildViewById(rootView, id);
      if (receiveSuperLikeUdtv == null) {
        break missingId;
      }

      id = R.id.h3;
      UniversalDrawableTextView receiveSuperLikeTimesUdtv = ViewBindings.findChildViewById(rootView, id);
      if (receiveSuperLikeTimesUdtv == null) {
        break missingId;
      }

      id = R.id.m3;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The same root object is passed as both the first and the second argument.
      return new ItemRecommendReceiveSuperLikeViewBinding((ConstraintLayout) rootView, rootView_,
          receiveSuperLikeUdtv, receiveSuperLikeTimesUdtv, dividerView);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
