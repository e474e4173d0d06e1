/*
 * Binds a FrameLayout holding an ImageView, a RoundImageView and a TextView, and exposes only the
 * root. inflate creates R.layout.o and calls bind. bind requires all three children to be present
 * before it builds the binding, or throws naming the first missing id.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;
import com.talreren.common.widget.RoundImageView;

public final class LovingImageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView_;

  /**
   * The three child views are accepted as arguments, but only the root is stored, so the object
   * exposes them only through getRoot().
   */
  public LovingImageLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull RoundImageView image, @NonNull TextView text) {
    this.rootView_ = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LovingImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LovingImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LovingImageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run even though their results are not kept in fields, so a layout missing any
      // of these ids makes bind throw.
      id = R.id.g;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.S;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.y0;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new LovingImageLayoutBinding((FrameLayout) rootView, icon, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
