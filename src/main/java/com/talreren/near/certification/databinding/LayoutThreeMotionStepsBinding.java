/*
 * Binds an inflated tree whose root must be a RelativeLayout holding eight required children: two
 * plain Views, three WaterRippleViews and three TextViews. Both inflate overloads inflate
 * R.layout.i and hand the result to bind, which looks up each child, throws on the first one
 * missing, and otherwise builds the binding. It reuses the R.id.E and R.id.V constants that the
 * one- and two-step bindings also look up, so those ids must exist in each layout.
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

public final class LayoutThreeMotionStepsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.z; typed as View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View stepOneView;

  /**
   * Found under R.id.A, likewise typed as plain View.
   */
  @NonNull
  public final View stepTwoView;

  public LayoutThreeMotionStepsBinding(@NonNull RelativeLayout rootView,
      @NonNull View stepOneView, @NonNull View stepTwoView,
      @NonNull WaterRippleView motionStepOne, @NonNull WaterRippleView motionStepThree,
      @NonNull WaterRippleView motionStepTwo, @NonNull TextView suggestTxView,
      @NonNull TextView suggestTxViewNum17, @NonNull TextView suggestTxViewNum33) {
    this.rootView = rootView;
    this.stepOneView = stepOneView;
    this.stepTwoView = stepTwoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreeMotionStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreeMotionStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, must reach bind, which is why attaching is done
    // separately by addView; that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreeMotionStepsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in order z, A, E, G, H, V, W, X; the first null breaks out with id
    // unchanged, so if R.id.A and R.id.G are both missing, the message names R.id.A.
    missingId: {
      id = R.id.z;
      View stepOneView = ViewBindings.findChildViewById(rootView, id);
      if (stepOneView == null) {
        break missingId;
      }

      id = R.id.A;
      View stepTwoView = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoView == null) {
        break missingId;
      }

      id = R.id.E;
      WaterRippleView motionStepOne = ViewBindings.findChildViewById(rootView, id);
      if (motionStepOne == null) {
        break missingId;
      }

      id = R.id.G;
      WaterRippleView motionStepThree = ViewBindings.findChildViewById(rootView, id);
      if (motionStepThree == null) {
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

      id = R.id.W;
      TextView suggestTxViewNum17 = ViewBindings.findChildViewById(rootView, id);
      if (suggestTxViewNum17 == null) {
        break missingId;
      }

      id = R.id.X;
      TextView suggestTxViewNum33 = ViewBindings.findChildViewById(rootView, id);
      if (suggestTxViewNum33 == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a RelativeLayout.
      return new LayoutThreeMotionStepsBinding((RelativeLayout) rootView, stepOneView, stepTwoView,
          motionStepOne, motionStepThree, motionStepTwo, suggestTxView, suggestTxViewNum17,
          suggestTxViewNum33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
