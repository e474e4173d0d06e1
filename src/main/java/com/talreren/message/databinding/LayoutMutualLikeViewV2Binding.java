/*
 * Gives typed access to a ConstraintLayout root that must contain a PAGView. The inflate overloads
 * pass the inflated root to bind. bind checks that one child and exposes only the root through
 * getRoot.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

import org.libpag.PAGView;

public final class LayoutMutualLikeViewV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutMutualLikeViewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView movieView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMutualLikeViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMutualLikeViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's root; the manual addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMutualLikeViewV2Binding bind(@NonNull View rootView) {
    // With a single required child no labelled block is needed: the result is checked directly,
    // and id still names the view for the message.
    int id = R.id.k0;
    PAGView movieView = ViewBindings.findChildViewById(rootView, id);
    if (movieView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast runs after the child check, so a missing PAGView is reported before a wrong root
    // type.
    return new LayoutMutualLikeViewV2Binding((ConstraintLayout) rootView, movieView);
  }
}
