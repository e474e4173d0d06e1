/*
 * Binds an inflated tree whose root must be a ConstraintLayout, not a RelativeLayout, holding five
 * required children: one plain View, two WaterRippleViews and two TextViews. Both inflate
 * overloads inflate R.layout.j and pass the result to bind, which checks each child in turn and
 * throws on the first one missing. getRoot returns that ConstraintLayout.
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

import com.sensetime.liveness.motion.view.WaterRippleView;
import com.talreren.near.certification.R;

public final class LayoutTwoMotionStepsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.z, the same constant the three-step binding uses for its stepOneView.
   */
  @NonNull
  public final View stepOneView;

  public LayoutTwoMotionStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View stepOneView, @NonNull WaterRippleView motionStepOne,
      @NonNull WaterRippleView motionStepTwo, @NonNull TextView suggestTxView,
      @NonNull TextView suggestTxViewNum33) {
    this.rootView = rootView;
    this.stepOneView = stepOneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoMotionStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoMotionStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToParent false in this call returns the inflated root itself; the later
    // addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoMotionStepsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups in order z, E, H, V, X; a break leaves id on the first missing one, e.g. R.id.H
    // when both wave views are absent and the step view exists, and the message after the block
    // names it.
    missingId: {
      id = R.id.z;
      View stepOneView = ViewBindings.findChildViewById(rootView, id);
      if (stepOneView == null) {
        break missingId;
      }

      id = R.id.E;
      WaterRippleView motionStepOne = ViewBindings.findChildViewById(rootView, id);
      if (motionStepOne == null) {
        break missingId;
      }

      id = R.id.H;
      WaterRippleView motionStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (motionStepTwo == null) {
        break missingId;
      }

      id = R.id.V;
      TextView suggestTxView = ViewBindings.findChildViewById(rootView, id);
      if (suggestTxView == null) {
        break missingId;
      }

      id = R.id.X;
      TextView suggestTxViewNum33 = ViewBindings.findChildViewById(rootView, id);
      if (suggestTxViewNum33 == null) {
        break missingId;
      }

      // Cast throws ClassCastException when the root is not a ConstraintLayout.
      return new LayoutTwoMotionStepsBinding((ConstraintLayout) rootView, stepOneView,
          motionStepOne, motionStepTwo, suggestTxView, suggestTxViewNum33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
