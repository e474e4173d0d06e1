/*
 * Binds a short-message dialog layout rooted at a ConstraintLayout and exposes the root, lineView
 * and arrow as fields. inflate inflates R.layout.v and hands the root to bind, which requires
 * lineView, an ImageView arrow and a content ImageView, in that order. The content ImageView is
 * checked and passed to the constructor but not stored.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;

public final class ShortMsgDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView arrow;

  public ShortMsgDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineView, @NonNull ImageView arrow, @NonNull ImageView contentIv) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortMsgDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that lookup's ID, so later lookups
    // are skipped and the exception names the first missing view.
    missingId: {
      id = R.id.k;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.u;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.N;
      ImageView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      return new ShortMsgDialogLayoutBinding((ConstraintLayout) rootView, lineView, arrow,
          contentIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
