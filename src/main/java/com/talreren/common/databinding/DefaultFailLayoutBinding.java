/*
 * Builds a view binding for layout R.layout.p, whose root is the custom DefaultFailLayout view.
 * The root holds a retry button, an image, a BoldTextView message and a content LinearLayout.
 * inflate builds the tree, and bind finds those four children by id in order, throwing with the
 * name of the first missing id. The root is also passed as defaultfailView.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.frame.widget.DefaultFailLayout;
import com.talreren.common.R;
import com.talreren.common.widget.BoldTextView;

public final class DefaultFailLayoutBinding implements ViewBinding {
  @NonNull
  public final DefaultFailLayout rootView;

  public DefaultFailLayoutBinding(@NonNull DefaultFailLayout rootView, @NonNull Button btFailRetry,
      @NonNull DefaultFailLayout defaultfailView, @NonNull ImageView imgLading,
      @NonNull BoldTextView tvMessage, @NonNull LinearLayout vgContentView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DefaultFailLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultFailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultFailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is handled next and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultFailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.g;
      Button btFailRetry = ViewBindings.findChildViewById(rootView, id);
      if (btFailRetry == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no id check. The cast fails unless the
      // inflated top view is a DefaultFailLayout.
      DefaultFailLayout defaultfailView = (DefaultFailLayout) rootView;

      id = R.id.l0;
      ImageView imgLading = ViewBindings.findChildViewById(rootView, id);
      if (imgLading == null) {
        break missingId;
      }

      id = R.id.m0;
      // The view at R.id.m0 must be a BoldTextView. The generic result of findChildViewById is
      // assigned to that type, so any other view type there fails with ClassCastException.
      BoldTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.v0;
      LinearLayout vgContentView = ViewBindings.findChildViewById(rootView, id);
      if (vgContentView == null) {
        break missingId;
      }

      return new DefaultFailLayoutBinding((DefaultFailLayout) rootView, btFailRetry,
          defaultfailView, imgLading, tvMessage, vgContentView);
    }
    // Reached only by a break. For example, if R.id.l0 is absent, the retry button was found first
    // and id holds R.id.l0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
