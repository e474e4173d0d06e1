/*
 * Binds a dialog header layout rooted at a ConstraintLayout. inflate inflates R.layout.q and
 * passes the root to bind, which checks for an ImageView and two TextViews by ID. The constructor
 * receives all four views but keeps only the root, so callers reach the children through getRoot
 * or their own lookups.
 */
package com.talreren.business.databinding;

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

import com.talreren.business.R;

public final class NearDialogHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public NearDialogHeaderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull ConstraintLayout rl, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearDialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearDialogHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearDialogHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // rl is the root itself cast, not a looked-up child, so it needs no null check; the cast
      // throws ClassCastException if the root is of another type.
      ConstraintLayout rl = (ConstraintLayout) rootView;

      id = R.id.a0;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.j0;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NearDialogHeaderLayoutBinding((ConstraintLayout) rootView, ivCover, rl, tvContent,
          tvTitle);
    }
    // Reached only through a break; getResourceName turns the last assigned id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
