/*
 * Builds a view binding for layout R.layout.r, a permission dialog whose LinearLayoutCompat root
 * holds a title, a message, a spacer, a divider line, two text buttons and a close view. inflate
 * builds the tree, and bind looks up all seven children by id, throwing on the first one missing.
 * Each child is kept in a public final field for callers to use.
 */
package com.talreren.common.databinding;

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

import com.talreren.common.R;

public final class DialogPermissionSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * spacer must be an android.widget.Space, or the assignment from findChildViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final Space spacer;

  /**
   * transverseLine is typed as plain View, so any view type with id R.id.o is accepted.
   */
  @NonNull
  public final View transverseLine;

  @NonNull
  public final TextView tvTitle;

  /** Close icon, shown until a cancel text replaces it with the cancel button. */
  @NonNull
  public final View close;

  /**
   * The parameter order differs from the field order. Callers must pass tvTitle, message, spacer,
   * transverseLine, positiveButton, negativeButton, close in that order, as bind does.
   */
  public DialogPermissionSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvTitle, @NonNull TextView message, @NonNull Space spacer,
      @NonNull View transverseLine, @NonNull TextView positiveButton,
      @NonNull TextView negativeButton, @NonNull View close) {
    // Each field gets the parameter of the same name, so the field order has no effect on which
    // view lands in which field.
    this.rootView = rootView;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.spacer = spacer;
    this.transverseLine = transverseLine;
    this.tvTitle = tvTitle;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. A true attachToParent calls addView on it, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order tvTitle, message, spacer, transverseLine, positiveButton, negativeButton, close
    // matches the constructor's parameter order.
    missingId: {
      id = R.id.g;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.l;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.m;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.o;
      View transverseLine = ViewBindings.findChildViewById(rootView, id);
      if (transverseLine == null) {
        break missingId;
      }

      id = R.id.x;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // negativeButton is found by R.id.G0. The search covers only this view tree, so the same id
      // constant may name different views in other layouts.
      id = R.id.G0;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // Like transverseLine, close is accepted as any View type, with no cast to a narrower widget
      // class.
      id = R.id.permission_setting_close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new DialogPermissionSettingBinding((LinearLayoutCompat) rootView, tvTitle,
          message, spacer, transverseLine, positiveButton, negativeButton, close);
    }
    // Reached only by a break. For example, if the close view is absent, the six earlier lookups
    // succeeded and the message names R.id.permission_setting_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
