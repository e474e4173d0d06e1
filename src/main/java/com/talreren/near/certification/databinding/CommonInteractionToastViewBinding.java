/*
 * View binding for a toast layout whose ConstraintLayout root holds one required TextView,
 * txt_view.
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.certification.R;

public final class CommonInteractionToastViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * txtView is checked in bind but not kept, so callers reach it through getRoot().
   */
  public CommonInteractionToastViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInteractionToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInteractionToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true the root is added to
    // parent by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_interaction_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInteractionToastViewBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed: a null lookup throws at once with
    // the resource name of txt_view.
    int id = R.id.txt_view;
    TextView txtView = ViewBindings.findChildViewById(rootView, id);
    if (txtView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new CommonInteractionToastViewBinding((ConstraintLayout) rootView, txtView);
  }
}
