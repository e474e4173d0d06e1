/*
 * Builds a view binding for layout R.layout.k, whose root is a FrameLayout. inflate creates the
 * view tree and passes it to bind. bind requires four FrameLayout children, left, right, top and
 * topLeft, to be found by id before it builds a binding. A missing child ends in a
 * NullPointerException naming its id.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class CardStackViewOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CardStackViewOverlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout left,
      @NonNull FrameLayout right, @NonNull FrameLayout top, @NonNull FrameLayout topLeft) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStackViewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStackViewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent decides below whether the view is
    // added, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStackViewOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run left, right, top, topLeft. The first null leaves the block with id set to that
    // view's id.
    missingId: {
      id = R.id.e;
      FrameLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.W;
      FrameLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.A0;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.K0;
      FrameLayout topLeft = ViewBindings.findChildViewById(rootView, id);
      if (topLeft == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root must itself be a FrameLayout, or
      // the cast fails.
      return new CardStackViewOverlayBinding((FrameLayout) rootView, left, right, top, topLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
