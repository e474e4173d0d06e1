/*
 * Gives typed access to the views of a layout with an EditText, a RecyclerView, a button, three
 * text views and a skip BoldTextView. Both inflate methods build the tree and defer to bind. bind
 * looks for eight child ids one by one and either constructs the binding or throws, naming the
 * first absent id. Fields are final, so each binding keeps the views of the one tree it was built
 * from.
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
 * 注册学校模块
 *
 */
public final class FragmentRegisterSchoolBinding implements ViewBinding {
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
  public final RecyclerView recyclerView;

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
   * From bind, container and rootView are the same object, and the three TextViews arrive in
   * lookup order, becoming firstText, secondText and thirdText.
   */
  public FragmentRegisterSchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull EditText editText,
      @NonNull RecyclerView recyclerView, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull BoldTextView boldTextView) {
    this.rootView = rootView;
    this.tvSkip = boldTextView;
    this.frameLayout = frameLayout;

    this.button = button;
    this.container = container;
    this.editText = editText;
    this.recyclerView = recyclerView;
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
  public static FragmentRegisterSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied as LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply LayoutParams while the addView below
    // attaches; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSchoolBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    // Each search is preceded by setting id, so leaving this block without returning means id
    // names the missing view. With the EditText found but the RecyclerView missing, id is R.id.M0
    // at the throw.
    missingId: {
      id = R.id.f;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if(frameLayout != null){
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        // The root is cast rather than searched for, making container the root; a root that is not
        // a ConstraintLayout throws ClassCastException here.
        ConstraintLayout container = (ConstraintLayout) rootView;
        id = R.id.F;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
          id = R.id.M0;
          RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

          if (recyclerView != null) {
            id = R.id.f1;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
              id = R.id.D1;
              TextView textView2 = ViewBindings.findChildViewById(rootView, id);
              if (textView2 != null) {
                id = R.id.H1;
                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                  id = R.id.N1;
                  BoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
                  if (boldTextView != null) {
                    // The locals textView, textView2 and textView3 map to firstText, secondText
                    // and thirdText only by position, so this order must stay in step with the
                    // constructor.
                    return new FragmentRegisterSchoolBinding((ConstraintLayout) rootView,frameLayout, button,
                        container, editText, recyclerView, textView, textView2, textView3, boldTextView
                   );
                  }
                }
              }
            }
          }
        }
      }}
    }
    // The resource name of the failed id is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
