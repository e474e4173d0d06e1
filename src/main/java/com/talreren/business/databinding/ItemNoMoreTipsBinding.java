/*
 * Binds a short tip row made of a Space and a TextView inside a LinearLayoutCompat root. inflate
 * creates R.layout.j and calls bind. bind returns the binding only when both children are present;
 * otherwise it throws with the name of the missing id.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;

public final class ItemNoMoreTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView_;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView tipText;

  public ItemNoMoreTipsBinding(@NonNull LinearLayoutCompat rootView, @NonNull Space spacer,
      @NonNull TextView tipText) {
    this.rootView_ = rootView;
    this.spacer = spacer;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemNoMoreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. The view is added to parent below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.h;
      // The Space is checked first, so if both children are missing the error names R.id.h, not
      // R.id.r0.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.r0;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ItemNoMoreTipsBinding((LinearLayoutCompat) rootView, spacer, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
