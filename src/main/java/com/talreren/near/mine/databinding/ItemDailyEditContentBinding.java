/*
 * Binds a layout with a ConstraintLayout root and ten required child views, among them an
 * EditText, a RecyclerView, a UniversalDrawableLinearLayout and several image and text views. bind
 * searches for each child by ID in a fixed order and stops at the first one it cannot find. Only
 * once all ten are present does it build the instance, which exposes eight of them as public
 * fields alongside the root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableLinearLayout;

public final class ItemDailyEditContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * innerLayout is a separate ConstraintLayout found by ID under the root; it is not the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final UniversalDrawableLinearLayout linearLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Arguments follow the lookup order in bind, which passes them by position. The ImageView
   * parameters share a type, and so do the TextView parameters, so swapping any of them would
   * still compile but would attach views to the wrong fields.
   */
  public ItemDailyEditContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull ImageView otherImageView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView,
      @NonNull UniversalDrawableLinearLayout linearLayout, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.editText = editText;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyEditContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The lookups run in order and the first null exits the block. For example, if every view up
    // to the RecyclerView is found but R.id.M3 is not, id is still M3 when the exception is built,
    // and the remaining four IDs are never searched.
    missingId: {
      id = R.id.S;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.n0;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.C1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.E1;
      // This second ImageView has its own ID and must also be present; otherwise bind fails with
      // its name even if every other view exists.
      ImageView otherImageView = ViewBindings.findChildViewById(rootView, id);
      if (otherImageView == null) {
        break missingId;
      }

      id = R.id.s3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.M3;
      // findChildViewById is generic, so the result is cast to the declared type when it is
      // assigned; a view of an unrelated class with this ID throws a ClassCastException instead of
      // the missing-ID error.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.W3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.X3;
      UniversalDrawableLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // R.id.f4 is also looked up in other bindings in this document; each lookup only searches
      // under its own root, so a reused ID does not clash across layouts.
      id = R.id.f4;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.d5;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all ten checks have passed.
      return new ItemDailyEditContentBinding((ConstraintLayout) rootView, innerLayout, editText,
          imageView, otherImageView, recyclerView, appCompatImageView, textView, linearLayout,
          secondTextView, thirdTextView);
    }
    // Reached only through a break, so id is the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
