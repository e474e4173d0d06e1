/*
 * Gives typed access to the views of one registration layout so callers do not look them up by id.
 * Both inflate overloads create the view tree and pass its root to bind. bind looks up seven child
 * ids in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. Every field is final and set once in the constructor, so a binding stays tied to the
 * single tree it was made from, and getRoot hands back that tree's root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

/**
 * 注册昵称模块
 *
 */
public final class FragmentRegisterNicknameBinding implements ViewBinding {
  @NonNull
  public final Button button;

  /** 全局容器*/
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  /** 昵称输入框*/
  @NonNull
  public final EditText editText;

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
   * When called from bind, container is the same object as rootView, and the BoldTextView found
   * last arrives as thirdText2 and is stored as tvSkip.
   */
  public FragmentRegisterNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull EditText editText, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull BoldTextView thirdText2) {
    this.rootView = rootView;
    this.tvSkip = thirdText2;

    this.frameLayout = frameLayout;

    this.button = button;
    this.container = container;
    this.editText = editText;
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
  public static FragmentRegisterNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies the root's LayoutParams and the addView
    // below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterNicknameBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // Each id is stored before its lookup, so when a lookup returns null and the nested ifs fall
    // out of this block, id names that view. For example, if the FrameLayout and Button are found
    // but the EditText is not, id still holds R.id.F when the throw below runs. Only the innermost
    // return avoids it.
    missingId: {
      id = R.id.f;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if(frameLayout != null){
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);

      if (button != null) {
        // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here
        // with ClassCastException instead of the missing-view message.
        ConstraintLayout container = (ConstraintLayout) rootView;
        id = R.id.F;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
          id = R.id.f1;
          TextView firstText = ViewBindings.findChildViewById(rootView, id);
          if (firstText != null) {
            id = R.id.D1;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
              id = R.id.H1;
              TextView thirdText = ViewBindings.findChildViewById(rootView, id);
              if (thirdText != null) {
                id = R.id.N1;
                BoldTextView thirdText2 = ViewBindings.findChildViewById(rootView, id);
                if (thirdText2 != null) {
                  return new FragmentRegisterNicknameBinding((ConstraintLayout) rootView,frameLayout,
                      button, container, editText, firstText, secondText, thirdText,  thirdText2);
                }
              }
            }
          }
        }
      }}
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
