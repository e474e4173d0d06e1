/*
 * Binds a layout whose root is a SquareFrameLayout, with no children looked up. Both inflate
 * overloads end in bind, which rejects null, casts the root and wraps it. getRoot then returns it
 * typed as SquareFrameLayout.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.album.internal.ui.widget.SquareFrameLayout;
import com.talreren.message.R;

public final class MessageAlbumPhotoCaptureItemBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  public MessageAlbumPhotoCaptureItemBinding(@NonNull SquareFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAlbumPhotoCaptureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAlbumPhotoCaptureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the SquareFrameLayout root. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAlbumPhotoCaptureItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what makes a null root fail fast, with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new MessageAlbumPhotoCaptureItemBinding((SquareFrameLayout) rootView);
  }
}
