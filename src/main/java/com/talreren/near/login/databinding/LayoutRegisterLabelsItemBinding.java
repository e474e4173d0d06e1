/*
 * Binds a ConstraintLayout-rooted item that must contain an ImageView, a LabelLayout and a
 * BoldTextView, which bind looks up in that order. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and then binds it; bind can also wrap an existing view. Only
 * the root is kept as a field.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.label_layout.LabelLayout;
import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

public final class LayoutRegisterLabelsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutRegisterLabelsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull LabelLayout lablesView, @NonNull BoldTextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterLabelsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisterLabelsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself; a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterLabelsItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    // id is updated before every lookup, so after a break the thrown message names the view that
    // was not found. Lookups stop at the first missing view, so later ids are never checked.
    missingId: {
      id = R.id.s0;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.A0;
      LabelLayout lablesView = ViewBindings.findChildViewById(rootView, id);
      if (lablesView == null) {
        break missingId;
      }

      id = R.id.N1;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views are found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new LayoutRegisterLabelsItemBinding((ConstraintLayout) rootView, icon, lablesView,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
