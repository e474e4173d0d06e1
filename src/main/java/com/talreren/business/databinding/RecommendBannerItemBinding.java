/*
 * Binds a banner item whose layout is a single ImageView that is itself the root, so there are no
 * children to look up. inflate inflates R.layout.s and bind simply casts the root.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.business.R;

public final class RecommendBannerItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public RecommendBannerItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBannerItemBinding bind(@NonNull View rootView) {
    // An explicit guard is needed because bind makes no lookup that would otherwise fail on null;
    // the exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivPhoto and the root are the same object; a root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivPhoto = (ImageView) rootView;

    return new RecommendBannerItemBinding((ImageView) rootView, ivPhoto);
  }
}
