/*
 * Gives typed access to the views of one registration layout, including two RecyclerViews, an
 * EditText and two BoldTextViews. The inflate overloads build the tree and hand its root to bind,
 * which checks eleven child ids in a fixed order. The first one missing stops the search and is
 * named in the exception; otherwise all found views go to the constructor. Fields are final, so a
 * binding refers only to the tree it was created with.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

/**
 * 注册职业和薪资模块
 *
 */
public final class FragmentRegisterOccupationAndSalaryBinding implements ViewBinding {
  @NonNull
  public final Button button;

  /** 全局容器*/
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BoldTextView boldTextView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout rootView;

  /** The step's optional skip action (BasicRegisterFragment.getActionView). */
  @NonNull
  public final BoldTextView tvSkip;

  /**
   * The two BoldTextView parameters share a type, so the compiler does not check their order:
   * boldTextView2, looked up under R.id.B1, becomes the field boldTextView, while the last
   * parameter, found under R.id.N1, becomes tvSkip.
   */
  public FragmentRegisterOccupationAndSalaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull EditText editText,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull TextView textView, @NonNull BoldTextView boldTextView2, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull BoldTextView boldTextView) {
    this.rootView = rootView;
    this.tvSkip = boldTextView;

    this.frameLayout = frameLayout;

    this.button = button;
    this.container = container;
    this.editText = editText;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.textView = textView;
    this.boldTextView = boldTextView2;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOccupationAndSalaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOccupationAndSalaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply LayoutParams while the addView below
    // decides attachment; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOccupationAndSalaryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // id is assigned before each lookup, so a null result leaves it pointing at the missing view
    // once control drops out of this block. For example, if everything up to the first
    // RecyclerView is found but the second is absent, id is R.id.N0 at the throw.
    missingId: {
      id = R.id.f;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if(frameLayout != null){
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
      // container is the root cast to ConstraintLayout, so it and rootView are the same object;
      // any other root type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.F;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText != null) {
        id = R.id.M0;
        RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);

        if (firstRecyclerView != null) {
          id = R.id.N0;
          RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
          if (secondRecyclerView != null) {
            id = R.id.f1;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
              id = R.id.B1;
              BoldTextView boldTextView2 = ViewBindings.findChildViewById(rootView, id);
              if (boldTextView2 != null) {
                id = R.id.C1;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                  id = R.id.D1;
                  TextView secondText = ViewBindings.findChildViewById(rootView, id);
                  if (secondText != null) {
                    id = R.id.H1;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                      id = R.id.N1;
                      BoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
                      if (boldTextView != null) {
                        // Arguments are positional, and firstText, secondText and thirdText are
                        // all TextViews, so they must stay in the constructor's order or a view
                        // would land in the wrong field without a compile error.
                        return new FragmentRegisterOccupationAndSalaryBinding(
                            (ConstraintLayout) rootView,frameLayout, button, container, editText, firstRecyclerView, secondRecyclerView,
                            textView, boldTextView2, firstText, secondText, thirdText, boldTextView
                        );
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }}}
    }
    // The resource name of the unmatched id, in package:type/entry form, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
