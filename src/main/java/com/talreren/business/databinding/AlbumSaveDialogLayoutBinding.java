/*
 * View binding for the album save dialog. bind looks up each required child in a fixed order and
 * binds the included header through NearDialogHeaderLayoutBinding. It stops at the first child
 * that is missing. The root LinearLayout and the divider are the only views kept as fields.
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

public final class AlbumSaveDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  public AlbumSaveDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPositive, @NonNull View divider,
      @NonNull NearDialogHeaderLayoutBinding partialHeader, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llItemContainer) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSaveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSaveDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout params, then attaches only on
    // request; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSaveDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break carries the id of the first missing child to the
    // error message after the block.
    missingId: {
      id = R.id.p;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.z;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      View partialHeader;
      id = R.id.B;
      partialHeader = ViewBindings.findChildViewById(rootView, id);
      if (partialHeader == null) {
        break missingId;
      }
      // The included header gets its own binding, whose bind can throw its own missing-view
      // exception for views inside the header.
      NearDialogHeaderLayoutBinding binding_partialHeader = NearDialogHeaderLayoutBinding.bind(partialHeader);

      id = R.id.O;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // The item container is the root view itself, so it is cast rather than looked up.
      LinearLayout llItemContainer = (LinearLayout) rootView;

      return new AlbumSaveDialogLayoutBinding((LinearLayout) rootView, btnPositive, divider,
          binding_partialHeader, llButton, llItemContainer);
    }
    // Only reached through a break; the id's resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
