/*
 * Binds the select-photo dialog layout rooted at a LinearLayout and exposes the root and lineView
 * as fields. inflate inflates R.layout.u and passes the root to bind. bind finds a TextView,
 * lineView, an included header whose own views are checked by NearDialogHeaderLayoutBinding.bind,
 * and an options LinearLayout, and it fails on the first one that is missing.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;

public final class SelectPhotoDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View lineView;

  public SelectPhotoDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTv, @NonNull View lineView, @NonNull NearDialogHeaderLayoutBinding nearDialogHeader,
      @NonNull LinearLayout optionsContainer, @NonNull LinearLayout rootView_) {
    this.rootView = rootView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPhotoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPhotoDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.p;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.z;
      // Typed as plain View, so a view of any class with this ID is accepted without a cast.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.B;
      View nearDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (nearDialogHeader == null) {
        break missingId;
      }
      // The nested bind runs before the options container is looked up. A header lacking its own
      // children therefore throws from that bind and names the header's missing ID, even if R.id.O
      // is also absent. The nested bind also casts the header view to ConstraintLayout.
      NearDialogHeaderLayoutBinding binding_nearDialogHeader = NearDialogHeaderLayoutBinding.bind(nearDialogHeader);

      id = R.id.O;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // rootView_ is the root itself, not a child, so it needs no check.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new SelectPhotoDialogLayoutBinding((LinearLayout) rootView, descTv, lineView,
          binding_nearDialogHeader, optionsContainer, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
