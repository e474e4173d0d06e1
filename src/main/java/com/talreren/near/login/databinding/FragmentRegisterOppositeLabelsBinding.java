/*
 * Wraps a layout holding a button, text views, a RegisterLabelsView and a BoldTextView kept as
 * tvSkip. inflate builds the tree and passes the root to bind. bind requires five child ids in
 * turn and throws with the name of the first one missing; otherwise it constructs the binding
 * around that root. getRoot returns the same root, so the returned view and the bound fields
 * belong to one tree.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;
import com.talreren.near.register.widget.RegisterLabelsView;

/**
 * 填写标签
 *
 */
public final class FragmentRegisterOppositeLabelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RegisterLabelsView labelsView;

  /** The step's optional skip action (BasicRegisterFragment.getActionView). */
  @NonNull
  public final BoldTextView tvSkip;

  public FragmentRegisterOppositeLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ConstraintLayout container, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull BoldTextView boldTextView, @NonNull RegisterLabelsView labelsView2) {
    this.rootView = rootView;
    this.tvSkip = boldTextView;

    this.button = button;
    this.textView = textView;
    this.labelsView = labelsView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOppositeLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOppositeLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the root's LayoutParams; the explicit
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOppositeLabelsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // Lookups run in the order Button, TextView, TextView, BoldTextView, RegisterLabelsView, each
    // setting id first. If, say, the RegisterLabelsView is absent, id is R.id.W1 when control
    // leaves this block and reaches the throw.
    missingId: {
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        // The root is cast rather than searched for, so it doubles as container and must be a
        // ConstraintLayout, or a ClassCastException is thrown here.
        ConstraintLayout container = (ConstraintLayout) rootView;
        id = R.id.D1;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
          id = R.id.M1;
          TextView textView2 = ViewBindings.findChildViewById(rootView, id);
          if (textView2 != null) {
            id = R.id.N1;
            BoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
            if (boldTextView != null) {
              id = R.id.W1;
              RegisterLabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
              if (labelsView != null) {
                return new FragmentRegisterOppositeLabelsBinding((ConstraintLayout) rootView, button, container,
                    textView, textView2, boldTextView, labelsView );
              }
            }
          }
        }
      }
    }
    // Builds the error from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
