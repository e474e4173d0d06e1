/*
 * Binds the views of layout R.layout.c0, a FrameLayout root holding an AppCompatImageView and a
 * TextView, into final fields. inflate builds the view tree and delegates to bind, which looks up
 * ids P and c0 in that order and throws if either is absent.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ItemPsyMultiOptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Exposed as desc but filled from the constructor's textView argument, which bind looks up with
   * R.id.c0.
   */
  @NonNull
  public final TextView desc;

  public ItemPsyMultiOptionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.desc = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyMultiOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root is created detached and the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyMultiOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyMultiOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.P;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemPsyMultiOptionBinding((FrameLayout) rootView, imageView, textView);
    }
    // id still holds the lookup that failed, for example R.id.c0 when the image view was found but
    // the text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
