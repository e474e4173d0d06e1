/*
 * View binding for the motion steps layout: three ConstraintLayout containers, three line views,
 * four WaterRippleView progress views, three step texts and an action text, fourteen children in
 * all. bind requires every one of them under a RelativeLayout root. The binding stores only the
 * root and the three line views, so the progress views and texts must be found through getRoot().
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sensetime.liveness.motion.view.WaterRippleView;
import com.talreren.near.certification.R;

public final class LayoutFourMotionStepsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The three line views are the only children exposed as public final fields.
   */
  @NonNull
  public final View liveness1Line;

  @NonNull
  public final View liveness2Line;

  @NonNull
  public final View liveness3Line;

  /**
   * Accepts all fourteen verified children; the layouts, progress views and text views are not
   * stored.
   */
  public LayoutFourMotionStepsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout2,
      @NonNull ConstraintLayout layout3, @NonNull View liveness1Line, @NonNull View liveness2Line,
      @NonNull View liveness3Line, @NonNull WaterRippleView progress1,
      @NonNull WaterRippleView progress1BG, @NonNull WaterRippleView progress2,
      @NonNull WaterRippleView progress2BG, @NonNull TextView stepTextView1,
      @NonNull TextView stepTextView2, @NonNull TextView stepTextView3,
      @NonNull TextView txtActionFire) {
    this.rootView = rootView;
    this.liveness1Line = liveness1Line;
    this.liveness2Line = liveness2Line;
    this.liveness3Line = liveness3Line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFourMotionStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFourMotionStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_four_motion_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFourMotionStepsBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in a fixed order: layouts, lines, progress views each followed by
    // its background, step texts, then txt_action_fire. For example, if everything through
    // progress2 is found but progress2_bg is not, the break leaves id at R.id.progress2_bg, the
    // exception names it, and the four text views are never looked up.
    missingId: {
      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.liveness1_line;
      View liveness1Line = ViewBindings.findChildViewById(rootView, id);
      if (liveness1Line == null) {
        break missingId;
      }

      id = R.id.liveness2_line;
      View liveness2Line = ViewBindings.findChildViewById(rootView, id);
      if (liveness2Line == null) {
        break missingId;
      }

      id = R.id.liveness3_line;
      View liveness3Line = ViewBindings.findChildViewById(rootView, id);
      if (liveness3Line == null) {
        break missingId;
      }

      id = R.id.progress1;
      WaterRippleView progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      // progress1 and progress1_bg are distinct ids, and each must be present.
      id = R.id.progress1_bg;
      WaterRippleView progress1BG = ViewBindings.findChildViewById(rootView, id);
      if (progress1BG == null) {
        break missingId;
      }

      id = R.id.progress2;
      WaterRippleView progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress2_bg;
      WaterRippleView progress2BG = ViewBindings.findChildViewById(rootView, id);
      if (progress2BG == null) {
        break missingId;
      }

      id = R.id.step_text_view1;
      TextView stepTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (stepTextView1 == null) {
        break missingId;
      }

      id = R.id.step_text_view2;
      TextView stepTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (stepTextView2 == null) {
        break missingId;
      }

      id = R.id.step_text_view3;
      TextView stepTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (stepTextView3 == null) {
        break missingId;
      }

      id = R.id.txt_action_fire;
      TextView txtActionFire = ViewBindings.findChildViewById(rootView, id);
      if (txtActionFire == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new LayoutFourMotionStepsBinding((RelativeLayout) rootView, layout1, layout2, layout3,
          liveness1Line, liveness2Line, liveness3Line, progress1, progress1BG, progress2,
          progress2BG, stepTextView1, stepTextView2, stepTextView3, txtActionFire);
    }
    // Reached only through a break, so id always names a view that was looked up and came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
