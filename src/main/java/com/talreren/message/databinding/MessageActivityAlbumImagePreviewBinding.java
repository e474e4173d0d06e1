/*
 * Binds a RelativeLayout-rooted preview screen that must contain five children: a LongPhotoView, a
 * FrameLayout, a Space and two TextViews. The inflate overloads pass the inflated root to bind.
 * bind looks the children up in a fixed order and throws on the first absent one. It then casts
 * the root, and the instance keeps only that root.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.longpic.LongPhotoView;
import com.talreren.message.R;

public final class MessageActivityAlbumImagePreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public MessageActivityAlbumImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LongPhotoView photoView, @NonNull FrameLayout playButton, @NonNull Space space,
      @NonNull TextView tvCropCancel, @NonNull TextView tvCropConfirm) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityAlbumImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityAlbumImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the RelativeLayout root itself. It is attached afterwards only on
    // request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityAlbumImagePreviewBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    // Each lookup reassigns id before searching, so a break carries the id that just failed to the
    // message after the block. For example, a layout lacking only the confirm text reports
    // R.id.z1.
    missingId: {
      id = R.id.L;
      LongPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.e0;
      FrameLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.L0;
      // Even a Space must be present with this id, and its type must match, for bind to succeed.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.X0;
      TextView tvCropCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCropCancel == null) {
        break missingId;
      }

      id = R.id.z1;
      TextView tvCropConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCropConfirm == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a missing child is always reported ahead of a wrong
      // root type.
      return new MessageActivityAlbumImagePreviewBinding((RelativeLayout) rootView, photoView,
          playButton, space, tvCropCancel, tvCropConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
