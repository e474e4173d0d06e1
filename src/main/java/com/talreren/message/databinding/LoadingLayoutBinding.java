/*
 * Binds a ConstraintLayout-rooted layout that must contain a TextView and an SVGAImageView. The
 * inflate overloads funnel into bind. bind casts the root first, then looks up both children in
 * order and throws on the first one missing. Only the root is stored, and getRoot returns it.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.message.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView loadingText,
      @NonNull SVGAImageView loadingView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return this layout's root. It is attached afterwards
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // The cast runs before id is first assigned. This compiles because every break follows an
      // assignment. A wrong root type therefore fails with ClassCastException before any lookup
      // runs.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // From here on, id tracks the child being sought, so a break reports that child. If the text
      // view is found but the SVGA view is not, the message names R.id.M0.
      id = R.id.o0;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.M0;
      SVGAImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((ConstraintLayout) rootView, constraintLayout, loadingText,
          loadingView);
    }
    // The message carries the resource name, not the raw integer, so the missing view can be
    // identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
