/*
 * Binds an already-inflated view that holds a SubsamplingScaleImageView, a ProgressBar and a retry
 * ImageView. Unlike the other bindings here it has no inflate methods, so callers must supply the
 * root themselves. bind requires all three children and keeps only the root.
 */
package com.talreren.business.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talreren.business.R;

public final class StubLongPhotoViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public StubLongPhotoViewBinding(@NonNull View rootView, @NonNull SubsamplingScaleImageView ssiv,
      @NonNull ProgressBar progressBar, @NonNull ImageView retry) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLongPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.R;
      SubsamplingScaleImageView ssiv = ViewBindings.findChildViewById(rootView, id);
      if (ssiv == null) {
        break missingId;
      }

      id = R.id.d0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.q0;
      ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // No cast of the root is needed because its type is View. A root that is not a ViewGroup has
      // no children, so the first lookup fails and the exception names R.id.R.
      return new StubLongPhotoViewBinding(rootView, ssiv, progressBar, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
