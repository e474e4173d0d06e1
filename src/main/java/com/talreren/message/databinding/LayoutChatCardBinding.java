/*
 * Checks that a view inflated elsewhere contains an SVGAImageView with the svga_image_view ID,
 * then wraps that view as a binding. The root is kept as a plain View, so bind puts no type
 * requirement on it.
 */
package com.talreren.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.message.R;

public final class LayoutChatCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutChatCardBinding(@NonNull View rootView, @NonNull SVGAImageView svgaImageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup returns null, the exception after the block names svga_image_view.
      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      return new LayoutChatCardBinding(rootView, svgaImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
