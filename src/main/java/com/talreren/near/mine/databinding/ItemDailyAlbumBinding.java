/*
 * Gives typed access to the views of one layout whose root is a FrameLayout and which holds a
 * RadioImageView, a UniversalDrawableTextView and an ImageView. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by ID and either returns a new instance
 * or throws, naming the first ID it could not find. bind can also be called on a view that was
 * inflated elsewhere.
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

import com.talreren.common.widget.RadioImageView;
import com.talreren.near.mine.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ItemDailyAlbumBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioImageView radioImageView;

  @NonNull
  public final UniversalDrawableTextView drawableTextView;

  @NonNull
  public final ImageView imageView;

  public ItemDailyAlbumBinding(@NonNull FrameLayout rootView, @NonNull RadioImageView radioImageView,
      @NonNull UniversalDrawableTextView drawableTextView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.radioImageView = radioImageView;
    this.drawableTextView = drawableTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the parent only supplies layout parameters;
    // inflating with attach set to true would return the parent, not the new root that bind needs.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAlbumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // id always holds the ID being checked, so after a break it names the missing view. For
    // example, if the RadioImageView is found but the text view is not, id is R.id.i when the
    // message is built.
    missingId: {
      id = R.id.e;
      RadioImageView radioImageView = ViewBindings.findChildViewById(rootView, id);
      if (radioImageView == null) {
        break missingId;
      }

      id = R.id.i;
      UniversalDrawableTextView drawableTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextView == null) {
        break missingId;
      }

      id = R.id.a0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type throws a
      // ClassCastException here.
      return new ItemDailyAlbumBinding((FrameLayout) rootView, radioImageView, drawableTextView,
          imageView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
