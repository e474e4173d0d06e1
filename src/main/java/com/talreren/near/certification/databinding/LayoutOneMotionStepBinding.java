/*
 * Wraps an inflated view tree whose root must be a RelativeLayout holding a WaterRippleView under
 * R.id.E and a TextView under R.id.V. Callers either inflate R.layout.g through one of the inflate
 * overloads, both of which end in bind, or pass an existing root straight to bind; getRoot then
 * returns that same root.
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sensetime.liveness.motion.view.WaterRippleView;
import com.talreren.near.certification.R;

public final class LayoutOneMotionStepBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutOneMotionStepBinding(@NonNull RelativeLayout rootView,
      @NonNull WaterRippleView motionStepOne, @NonNull TextView suggestTxView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneMotionStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneMotionStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root rather than the
    // parent, so bind gets the right view; a true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneMotionStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves the id of the first missing
    // child, e.g. R.id.V when only the TextView is absent, and the message below names it.
    missingId: {
      id = R.id.E;
      WaterRippleView motionStepOne = ViewBindings.findChildViewById(rootView, id);
      if (motionStepOne == null) {
        break missingId;
      }

      id = R.id.V;
      TextView suggestTxView = ViewBindings.findChildViewById(rootView, id);
      if (suggestTxView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new LayoutOneMotionStepBinding((RelativeLayout) rootView, motionStepOne, suggestTxView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
