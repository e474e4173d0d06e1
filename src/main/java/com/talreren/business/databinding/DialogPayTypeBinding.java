/*
 * View binding for the pay type dialog layout. Unlike the other bindings shown, it keeps every
 * child it looks up as a public final field, so callers can fill in the icon, name, description,
 * chance text and amount directly. bind requires six children and stops with a
 * NullPointerException naming the first one that is missing.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;
import com.talreren.common.widget.BoldTextView;

public final class DialogPayTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BoldTextView amountTv;

  @NonNull
  public final TextView chanceDescr;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView nameTv;

  /**
   * The parameter order differs from the field declaration order, so bind must pass views in
   * exactly this order, or two TextView arguments could be swapped without any compile error.
   */
  public DialogPayTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView chanceDescr, @NonNull LinearLayout container,
      @NonNull TextView nameTv, @NonNull TextView descriptionTv, @NonNull BoldTextView amountTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.chanceDescr = chanceDescr;
    this.container = container;
    this.descriptionTv = descriptionTv;
    this.ivIcon = ivIcon;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent can supply layout params; it is added to
    // the parent only when attachToParent is true, and that requires a parent that is not null.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the id of the missing child for the message
    // after the block.
    missingId: {
      id = R.id.o;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.x;
      TextView chanceDescr = ViewBindings.findChildViewById(rootView, id);
      if (chanceDescr == null) {
        break missingId;
      }

      id = R.id.W;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Y;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.l0;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.s0;
      // The amount view must be a BoldTextView; a plain TextView with this id would fail the
      // generic cast with ClassCastException.
      BoldTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new DialogPayTypeBinding((FrameLayout) rootView, ivIcon, chanceDescr, container,
          nameTv, descriptionTv, amountTv);
    }
    // Reached only through a break, and turns the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
