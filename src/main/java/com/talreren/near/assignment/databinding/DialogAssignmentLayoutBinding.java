/*
 * Holds direct references to the views of dialog_assignment_layout: a LinearLayout root and six
 * children. inflate builds the view tree and passes it to bind. bind looks up each child by id in
 * a fixed order and either constructs the binding or throws, naming the first id it could not
 * find. Callers reach the children through the public final fields and the root through getRoot.
 */
package com.talreren.near.assignment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.assignment.R;

/**
 * Every field is set once in the constructor and is never reassigned.
 */
public final class DialogAssignmentLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView hintText;

  /**
   * Stores the views as given and does no lookups or checks itself, so only bind reports missing
   * ids.
   */
  public DialogAssignmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogImage,
      @NonNull Button dialogButton, @NonNull TextView dialogText, @NonNull ImageView dialogIcon,
      @NonNull TextView detailText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.dialogImage = dialogImage;
    this.dialogButton = dialogButton;
    this.dialogText = dialogText;
    this.dialogIcon = dialogIcon;
    this.detailText = detailText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the returned view is the layout root rather
    // than the parent; the root is then attached by hand. With attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_assignment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssignmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the id that failed. For
      // example, if dialog_text is absent, the first two lookups succeed and the message names
      // dialog_text.
      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogAssignmentLayoutBinding((LinearLayout) rootView, dialogImage, dialogButton,
          dialogText, dialogIcon, detailText, hintText);
    }
    // Reached only through a break. It turns the numeric id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
