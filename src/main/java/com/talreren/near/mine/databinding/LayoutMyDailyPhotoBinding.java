/*
 * View binding for a photo tile: a FrameLayout root holding a RadioImageView and a
 * UniversalDrawableTextView label. inflate builds the view tree from R.layout.B0 and passes it to
 * bind. bind looks up both children by id and either returns a holder for the three views or
 * throws, naming the first id it could not find.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.RadioImageView;
import com.talreren.near.mine.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class LayoutMyDailyPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RadioImageView photoImage;

  @NonNull
  public final UniversalDrawableTextView photoLabel;

  public LayoutMyDailyPhotoBinding(@NonNull FrameLayout rootLayout,
      @NonNull RadioImageView photoImage, @NonNull UniversalDrawableTextView photoLabel) {
    this.rootLayout = rootLayout;
    this.photoImage = photoImage;
    this.photoLabel = photoLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutMyDailyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDailyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the root is added
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDailyPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null, the break leaves id naming
    // that view for the exception below.
    missingId: {
      id = R.id.H2;
      RadioImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.K2;
      UniversalDrawableTextView photoLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoLabel == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a FrameLayout root.
      return new LayoutMyDailyPhotoBinding((FrameLayout) rootView, photoImage, photoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
