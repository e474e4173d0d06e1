/*
 * Binds a list-item layout whose root is a SquareFrameLayout containing an ImageView. The inflate
 * overloads pass the root to bind, which requires that child and then casts the root. getRoot
 * returns the root with its SquareFrameLayout type.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.album.internal.ui.widget.SquareFrameLayout;
import com.talreren.message.R;

public final class MessageAlbumMediaItemBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  public MessageAlbumMediaItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView coverView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAlbumMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAlbumMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating detached lets the inflater return the item's own root. It is
    // attached manually only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAlbumMediaItemBinding bind(@NonNull View rootView) {
    int id = R.id.w0;
    // A missing child stops bind at once with a NullPointerException naming R.id.w0.
    ImageView coverView = ViewBindings.findChildViewById(rootView, id);
    if (coverView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a SquareFrameLayout.
    return new MessageAlbumMediaItemBinding((SquareFrameLayout) rootView, coverView);
  }
}
