/*
 * View binding for the layout_psy_test_dialog layout. It follows the same path as the other
 * bindings: inflate, then bind with ordered lookups of six children. Construction fails fast with
 * NullPointerException on the first child not found. Only four of those children are kept as
 * fields, along with the root.
 */
package com.talreren.near.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.R;

public final class LayoutPsyTestDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icImage2;

  @NonNull
  public final AppCompatImageView icImage3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * icImage and tvSpace must be found for bind to succeed, but they are not stored.
   */
  public LayoutPsyTestDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icImage, @NonNull AppCompatImageView icImage2,
      @NonNull AppCompatImageView icImage3, @NonNull TextView tvSpace, @NonNull TextView tvTitle,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.icImage2 = icImage2;
    this.icImage3 = icImage3;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPsyTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPsyTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added manually when asked. A null parent with
    // attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.layout_psy_test_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPsyTestDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the first missing child; a missing
    // tv_space, for example, is reported as tv_space.
    missingId: {
      id = R.id.ic_image;
      AppCompatImageView icImage = ViewBindings.findChildViewById(rootView, id);
      if (icImage == null) {
        break missingId;
      }

      id = R.id.ic_image2;
      AppCompatImageView icImage2 = ViewBindings.findChildViewById(rootView, id);
      if (icImage2 == null) {
        break missingId;
      }

      id = R.id.ic_image3;
      AppCompatImageView icImage3 = ViewBindings.findChildViewById(rootView, id);
      if (icImage3 == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The tvTitle field is bound from the id named title, not from an id matching the field
      // name.
      id = R.id.title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPsyTestDialogBinding((ConstraintLayout) rootView, icImage, icImage2,
          icImage3, tvSpace, tvTitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
