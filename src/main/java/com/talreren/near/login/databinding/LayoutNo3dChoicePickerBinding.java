/*
 * Binds a picker layout whose root is a LinearLayout holding three required WheelView children.
 * inflate builds the view tree without attaching it, adds it to the parent when asked, and passes
 * the root to bind. bind looks up each wheel by id and throws if one is absent, so a binding only
 * exists for a complete layout. bind can also be called on an already inflated view.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.no_3d_wheelview.WheelView;
import com.talreren.near.login.R;

public final class LayoutNo3dChoicePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public LayoutNo3dChoicePickerBinding(@NonNull LinearLayout root, @NonNull WheelView wheel1,
      @NonNull WheelView wheel2, @NonNull WheelView wheel3) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNo3dChoicePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNo3dChoicePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params.
    // It also makes inflate return the new root rather than the parent, so bind always receives
    // the inflated root itself.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNo3dChoicePickerBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    // id is set before every lookup, so a break leaves the id of the first missing wheel. For
    // example, if the first two wheels are found and the third is not, the message names the third
    // id.
    missingId: {
      id = R.id.Y1;
      WheelView wheel1 = ViewBindings.findChildViewById(rootView, id);
      if (wheel1 == null) {
        break missingId;
      }

      id = R.id.Z1;
      WheelView wheel2 = ViewBindings.findChildViewById(rootView, id);
      if (wheel2 == null) {
        break missingId;
      }

      id = R.id.a2;
      WheelView wheel3 = ViewBindings.findChildViewById(rootView, id);
      if (wheel3 == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutNo3dChoicePickerBinding((LinearLayout) rootView, wheel1, wheel2, wheel3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
