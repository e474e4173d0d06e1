/*
 * Gives typed access to a layout's button, CheckBox, two CardEditTexts, text views and skip
 * BoldTextView. inflate creates the tree and hands its root to bind, which searches eight child
 * ids in order. bind throws on the first missing id, naming it; otherwise it passes every found
 * view to the constructor. All fields are final and fixed at construction.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.CardEditText;
import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

/**
 * 注册实名认证模块
 *
 */
public final class FragmentRegisterRealNameCertificationBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardEditText firstCardEditText;

  @NonNull
  public final CardEditText secondCardEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ConstraintLayout rootView;

  /** The step's optional skip action (BasicRegisterFragment.getActionView). */
  @NonNull
  public final BoldTextView tvSkip;

  /**
   * The constructor receives the views bind found, in lookup order. textView2, from R.id.D1, is
   * the one stored as firstText. The three TextView parameters share a type, so the compiler does
   * not check their order.
   */
  public FragmentRegisterRealNameCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull CheckBox checkBox, @NonNull ConstraintLayout container,
      @NonNull CardEditText firstCardEditText, @NonNull CardEditText secondCardEditText,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull BoldTextView boldTextView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.tvSkip = boldTextView;

    this.button = button;
    this.checkBox = checkBox;
    this.firstCardEditText = firstCardEditText;
    this.secondCardEditText = secondCardEditText;
    this.textView = textView;
    this.firstText = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterRealNameCertificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no LayoutParams and the view comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterRealNameCertificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent is used only for LayoutParams, and the addView that
    // follows attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterRealNameCertificationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // id is set before every search, so the throw names the view that failed: if the Button is
    // found but the CheckBox is not, id is R.id.u when control falls out of this block.
    missingId: {
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.u;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
          // container is the root itself cast to ConstraintLayout, so it is not searched for, and
          // a root of another type throws ClassCastException here.
          ConstraintLayout container = (ConstraintLayout) rootView;
          id = R.id.G;
          CardEditText firstCardEditText = ViewBindings.findChildViewById(rootView, id);
          if (firstCardEditText != null) {
            id = R.id.H;
            CardEditText secondCardEditText = ViewBindings.findChildViewById(rootView, id);

            if (secondCardEditText != null) {
              id = R.id.A1;
              TextView textView = ViewBindings.findChildViewById(rootView, id);
              if (textView != null) {
                id = R.id.D1;
                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                  id = R.id.N1;
                  BoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
                  if (boldTextView != null) {
                    id = R.id.O1;
                    TextView textView3 = ViewBindings.findChildViewById(rootView, id);

                    if (textView3 != null) {
                      return new FragmentRegisterRealNameCertificationBinding((ConstraintLayout) rootView,
                          button, checkBox, container, firstCardEditText, secondCardEditText,
                          textView, textView2, boldTextView, textView3
                      );
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The message uses the resource name of that id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
