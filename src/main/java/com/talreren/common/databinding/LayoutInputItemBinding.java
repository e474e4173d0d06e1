/*
 * Binds an input row whose RelativeLayout root holds an EditText, two images, three FrameLayouts
 * and two plain views. The inflate overloads build the tree and hand the root to bind, which
 * checks eight children in turn and throws naming the first missing one. A binding object is
 * created only after every check passes, and it exposes the root plus the top and bottom views as
 * public fields.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class LayoutInputItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the first lookup in bind, the view with id R.id.y; typed as View, so any widget
   * class is accepted for it.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Filled from the last lookup in bind, the view with id R.id.Y0, so it is reached only after the
   * seven earlier children have been found.
   */
  @NonNull
  public final View topLine;

  public LayoutInputItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull EditText etInput, @NonNull ImageView ivLeft, @NonNull FrameLayout leftContainer,
      @NonNull FrameLayout rightContainer, @NonNull ImageView ivRight,
      @NonNull FrameLayout rootViewInput, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters for the error message: if R.id.y is found but R.id.A is not, the block exits
      // at the second step with id equal to R.id.A, and that is the name reported.
      id = R.id.y;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.A;
      // The type of each variable sets the checked cast on the generic lookup result, so a view
      // with this id that is not an EditText fails with a ClassCastException instead of the
      // missing-view message.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.U;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.V;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.o0;
      FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.y0;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.z0;
      FrameLayout rootViewInput = ViewBindings.findChildViewById(rootView, id);
      if (rootViewInput == null) {
        break missingId;
      }

      id = R.id.Y0;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all eight children are found; a root
      // of another type fails at this point.
      return new LayoutInputItemBinding((RelativeLayout) rootView, bottomLine, etInput, ivLeft,
          leftContainer, rightContainer, ivRight, rootViewInput, topLine);
    }
    // Reached only through a break, so id always holds an id that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
