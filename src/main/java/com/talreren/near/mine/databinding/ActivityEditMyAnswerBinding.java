/*
 * Binds R.layout.f, which has a ConstraintLayout root, and requires five children found by id.
 * inflate builds the tree and calls bind. bind throws with the resource name of the first child it
 * cannot find. The rootLayout field is the root view itself rather than a looked-up child, and
 * ivIcon is required but not kept as a field.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ActivityEditMyAnswerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final ImageView ivClear;

  /**
   * This holds the same object as rootView, because bind assigns it from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  public ActivityEditMyAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etAnswer, @NonNull ImageView ivClear, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.ivClear = ivClear;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params without attaching it, and the addView below attaches
    // it on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMyAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each lookup first stores its id, so a break reports the first missing child, and no later
    // child is checked.
    missingId: {
      id = R.id.r0;
      EditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.O0;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.R0;
      // ivIcon must exist for bind to succeed, but the constructor does not keep it.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup is needed for rootLayout, so id is left unchanged here. The next step reassigns
      // it before any break can happen.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.w4;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.Q4;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      return new ActivityEditMyAnswerBinding((ConstraintLayout) rootView, etAnswer, ivClear, ivIcon,
          rootLayout, tvTitle, tvWordCount);
    }
    // This line is reached only through a break. The missing id is converted to its resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
