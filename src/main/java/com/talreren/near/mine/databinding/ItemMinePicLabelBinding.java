/*
 * Binds a layout with a ConstraintLayout root that holds an ImageView and a TextView, both
 * required. The layout field is not a separate child: bind passes the same cast root view for both
 * rootView and layout. inflate builds the tree without attaching it, and bind then checks the two
 * child IDs in order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ItemMinePicLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always refers to the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ItemMinePicLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinePicLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePicLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinePicLabelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws a ClassCastException
      // before any ID is checked and no missing-ID message is produced.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // If this ImageView is absent, id stays R.id.w1 and the TextView lookup is skipped.
      id = R.id.w1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // R.id.J4 is also looked up as a BoldTextView in ItemPreferListViewBinding; each search is
      // limited to its own root, so the two do not collide.
      id = R.id.J4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and layout receive the same reference here.
      return new ItemMinePicLabelBinding(layout, layout, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
