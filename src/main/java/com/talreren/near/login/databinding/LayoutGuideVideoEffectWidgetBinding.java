/*
 * Binds a FrameLayout-rooted layout that must contain two effect video player views, one
 * texture-based and one surface-based. bind verifies both exist among the root's descendants, in
 * that order, and throws naming the first absent id. Only the root is kept as a field, so the
 * binding exposes just that view.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovia.gift.effect.view.GLSurfaceMergeLeftEffectVideoPlayer;
import com.renvovia.gift.effect.view.GLTextureEffectVideoPlayer;
import com.talreren.near.login.R;

public final class LayoutGuideVideoEffectWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutGuideVideoEffectWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull GLTextureEffectVideoPlayer effectTextureView,
      @NonNull GLSurfaceMergeLeftEffectVideoPlayer mergeLeftEffectSurfaceView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideVideoEffectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideVideoEffectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view only when asked; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideVideoEffectWidgetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported below.
    int id;
    missingId: {
      // If G0 is present but H0 is not, the first check passes, id becomes H0, and the message
      // below names H0's resource.
      id = R.id.G0;
      GLTextureEffectVideoPlayer effectTextureView = ViewBindings.findChildViewById(rootView, id);
      if (effectTextureView == null) {
        break missingId;
      }

      id = R.id.H0;
      GLSurfaceMergeLeftEffectVideoPlayer mergeLeftEffectSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (mergeLeftEffectSurfaceView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new LayoutGuideVideoEffectWidgetBinding((FrameLayout) rootView, effectTextureView,
          mergeLeftEffectSurfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
