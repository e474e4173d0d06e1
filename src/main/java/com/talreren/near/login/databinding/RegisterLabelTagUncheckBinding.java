/*
 * Binds an unchecked tag layout rooted in a ConstraintLayout with a required ImageView and
 * TextView. Both are looked up by the same ids that RegisterLabelTagBinding uses. The text view is
 * exposed as a field and the image is only verified. inflate builds the tree unattached,
 * optionally attaches it, and calls bind, which throws naming the first id it cannot find.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

public final class RegisterLabelTagUncheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found by the second lookup in bind. Unlike RegisterLabelTagBinding, this
   * binding exposes it directly, so its text can be set without another search.
   */
  @NonNull
  public final TextView title;

  public RegisterLabelTagUncheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterLabelTagUncheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterLabelTagUncheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the root; with attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterLabelTagUncheckBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    // Lookups run in order, and id is reassigned first each time. If the image is missing, the
    // text view is never searched and the message names the image id.
    missingId: {
      id = R.id.x0;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.I1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both children exist at this point; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new RegisterLabelTagUncheckBinding((ConstraintLayout) rootView, icon, title);
    }
    // Builds the message from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
