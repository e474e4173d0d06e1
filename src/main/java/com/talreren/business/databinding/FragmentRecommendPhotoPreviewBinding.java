/*
 * View binding whose layout is a single LongPhotoView, so the root also serves as the photo view
 * and bind needs no child lookup. inflate builds the layout and hands it to bind.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.business.R;
import com.talreren.business.widget.longpic.LongPhotoView;

public final class FragmentRecommendPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final LongPhotoView rootView;

  public FragmentRecommendPhotoPreviewBinding(@NonNull LongPhotoView rootView,
      @NonNull LongPhotoView photoView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LongPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent can supply layout params, and adds the view to the parent
    // only on request.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendPhotoPreviewBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named after the parameter, since the NonNull
    // annotation does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any view type other than LongPhotoView.
    LongPhotoView photoView = (LongPhotoView) rootView;

    return new FragmentRecommendPhotoPreviewBinding((LongPhotoView) rootView, photoView);
  }
}
