/*
 * Binds a banner layout whose root is an SVGAImageView from the SVGA player library and which has
 * no child views. inflate inflates R.layout.t, and bind checks and casts the root.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.business.R;

public final class RecommendSvgaBannerBinding implements ViewBinding {
  @NonNull
  public final SVGAImageView rootView;

  public RecommendSvgaBannerBinding(@NonNull SVGAImageView rootView,
      @NonNull SVGAImageView view) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SVGAImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendSvgaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendSvgaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendSvgaBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // view is the root under a second name. The cast throws ClassCastException if the inflated
    // root is a different type, and the null check above runs first, so a null root is reported as
    // NullPointerException.
    SVGAImageView view = (SVGAImageView) rootView;

    return new RecommendSvgaBannerBinding((SVGAImageView) rootView, view);
  }
}
