/*
 * Binds the thumbnail item layout R.layout.w0, a FrameLayout root with one required child image,
 * and keeps only the root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ItemShareStoryImageThumbBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * ivThumb is required here but not stored, so the binding exposes only the root.
   */
  public ItemShareStoryImageThumbBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivThumb) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareStoryImageThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareStoryImageThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added by hand below so that bind
    // receives the root and not the parent.
    View root = inflater.inflate(R.layout.w0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareStoryImageThumbBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed: the missing id is reported directly, and a
    // root that is not a FrameLayout fails the cast below.
    int id = R.id.d4;
    ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
    if (ivThumb == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new ItemShareStoryImageThumbBinding((FrameLayout) rootView, ivThumb);
  }
}
