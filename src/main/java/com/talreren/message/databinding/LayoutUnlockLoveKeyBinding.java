/*
 * Wraps a view the caller has already inflated, with no inflate method of its own. bind requires
 * an SVGAImageView with id R.id.R0 somewhere under the given root.
 */
package com.talreren.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.message.R;

public final class LayoutUnlockLoveKeyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutUnlockLoveKeyBinding(@NonNull View rootView, @NonNull SVGAImageView svgaImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlockLoveKeyBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      id = R.id.R0;
      // findChildViewById searches the root's descendants. A null result sends control past the
      // block to the error path.
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast can fail here. Any root type works as long as the
      // child exists.
      return new LayoutUnlockLoveKeyBinding(rootView, svgaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
