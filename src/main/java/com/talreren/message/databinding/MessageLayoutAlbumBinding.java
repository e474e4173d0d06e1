/*
 * Binds a layout rooted at a FrameLayout that must contain an image and a RecyclerView; only the
 * root is kept as a field. bind checks both children in order, image first, and throws naming the
 * first one that is absent. inflate builds the view tree and then binds it.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class MessageLayoutAlbumBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageLayoutAlbumBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmptyData,
      @NonNull RecyclerView recyclerViewList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind receives the FrameLayout root.
    // The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are missing, the message names only this first id, because the block is
      // left at the first failure.
      id = R.id.R;
      ImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      id = R.id.I0;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      return new MessageLayoutAlbumBinding((FrameLayout) rootView, ivEmptyData, recyclerViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
