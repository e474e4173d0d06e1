/*
 * Wraps a ConstraintLayout-rooted view tree. inflate builds the tree, and bind resolves four
 * children by ID in order: an ImageView, a RecyclerView, a TextView and a plain View. bind throws
 * on the first child that is missing. The image view, list and divider view are kept as public
 * final fields with the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class DialogMineMultiaspectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View, so any view class under R.id.w5 is accepted without a cast failure.
   */
  @NonNull
  public final View dividerView;

  /**
   * Receives the views that bind resolved; it does no lookup or null check of its own.
   */
  public DialogMineMultiaspectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineMultiaspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineMultiaspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment happens by hand below, so bind gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.A, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineMultiaspectBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so the error path can name the first child not found.
    int id;
    missingId: {
      // Lookups stop at the first miss; for example, if the ImageView and RecyclerView are found
      // but R.id.f4 is absent, id ends as R.id.f4 and R.id.w5 is never tried.
      id = R.id.d1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.z3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.w5;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all four
      // children resolved.
      return new DialogMineMultiaspectBinding((ConstraintLayout) rootView, imageView, recyclerView,
          textView, dividerView);
    }
    // Converts the failed ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
