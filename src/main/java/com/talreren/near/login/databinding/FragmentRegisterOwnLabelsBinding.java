/*
 * Wraps the views of a layout made of a button, text views, a RegisterLabelsView and a skip
 * BoldTextView. Its two inflate methods create the tree and call bind, which searches for five
 * child ids one after another. bind stops at the first id that is absent and throws with its name;
 * if all are present, it returns a new binding whose getRoot is the inflated root.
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
public final class FragmentRegisterOwnLabelsBinding implements ViewBinding {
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

  public FragmentRegisterOwnLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ConstraintLayout container, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull BoldTextView boldTextView, @NonNull RegisterLabelsView labelsView2) {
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
  public static FragmentRegisterOwnLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOwnLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides LayoutParams; attaching happens in the
    // addView call, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOwnLabelsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // Because id is set just before each search, a failed search leaves it naming the missing
    // view: with the Button found but the text view under R.id.D1 missing, id holds R.id.D1 at the
    // throw.
    missingId: {
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        // container is just the root cast to ConstraintLayout; no lookup is made for it, and any
        // other root type ends with ClassCastException.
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
                // Argument positions must match the constructor; both TextViews share a type, so a
                // swap would compile but bind textView to the other view.
                return new FragmentRegisterOwnLabelsBinding((ConstraintLayout) rootView, button, container,
                    textView, textView2, boldTextView, labelsView
                );
              }
            }
          }
        }
      }
    }
    // The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
