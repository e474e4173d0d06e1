/*
 * Binds one inflated layout to a set of typed view references. inflate builds the view tree from
 * the layout resource, adds it to a parent only on request, and hands the root to bind. bind looks
 * up each required child by id in a fixed order, stops at the first one absent and throws with
 * that id's resource name; otherwise it constructs the binding. Every field is final and set once
 * in the constructor, so a binding stays tied to the single view tree it was built from, reached
 * through getRoot.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;
import com.talreren.near.login.widget.No3dChoicePickerView;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class FragmentRegisterSexBirthdayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Set from the iconSex1 argument; imageTwo, imageThree and imageFour likewise take iconSex2,
   * iconBirthday1 and iconBirthday2, in that order.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final BoldTextView boldTextOne;

  @NonNull
  public final BoldTextView boldTextTwo;

  @NonNull
  public final UniversalDrawableTextView drawableTextOne;

  @NonNull
  public final View separatorView;

  @NonNull
  public final UniversalDrawableTextView drawableTextTwo;

  @NonNull
  public final No3dChoicePickerView pickerView;

  /**
   * Parameters follow the same order as the lookups in bind, which passes every view it found
   * straight through.
   */
  public FragmentRegisterSexBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ConstraintLayout constraintLayout1,
      @NonNull ImageView iconSex1, @NonNull ImageView iconSex2, @NonNull ImageView iconBirthday1,
      @NonNull ImageView iconBirthday2, @NonNull TextView textSex, @NonNull BoldTextView textSex1,
      @NonNull BoldTextView textSex2, @NonNull BoldTextView boldTextOne,
      @NonNull BoldTextView boldTextTwo, @NonNull UniversalDrawableTextView drawableTextOne,
      @NonNull View separatorView, @NonNull UniversalDrawableTextView drawableTextTwo,
      @NonNull No3dChoicePickerView pickerView) {
    this.rootView = rootView;
    this.button = button;
    this.imageOne = iconSex1;
    this.imageTwo = iconSex2;
    this.imageThree = iconBirthday1;
    this.imageFour = iconBirthday2;
    this.boldTextOne = boldTextOne;
    this.boldTextTwo = boldTextTwo;
    this.drawableTextOne = drawableTextOne;
    this.separatorView = separatorView;
    this.drawableTextTwo = drawableTextTwo;
    this.pickerView = pickerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentRegisterSexBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSexBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the returned root is the layout's own root; the parent
    // still supplies layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only the root's descendants, never the root itself. Example: if
   * R.id.j0 is absent, the button and constraintLayout1 checks pass, id still holds R.id.j0 at the
   * break, and the exception names that resource. The root must be a ConstraintLayout, or the cast
   * at construction throws ClassCastException instead.
   */
  @NonNull
  public static FragmentRegisterSexBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.x;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.j0;
      ImageView iconSex1 = ViewBindings.findChildViewById(rootView, id);
      if (iconSex1 == null) {
        break missingId;
      }

      id = R.id.k0;
      ImageView iconSex2 = ViewBindings.findChildViewById(rootView, id);
      if (iconSex2 == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView iconBirthday1 = ViewBindings.findChildViewById(rootView, id);
      if (iconBirthday1 == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView iconBirthday2 = ViewBindings.findChildViewById(rootView, id);
      if (iconBirthday2 == null) {
        break missingId;
      }

      id = R.id.P0;
      TextView textSex = ViewBindings.findChildViewById(rootView, id);
      if (textSex == null) {
        break missingId;
      }

      id = R.id.V0;
      BoldTextView textSex1 = ViewBindings.findChildViewById(rootView, id);
      if (textSex1 == null) {
        break missingId;
      }

      id = R.id.b1;
      BoldTextView textSex2 = ViewBindings.findChildViewById(rootView, id);
      if (textSex2 == null) {
        break missingId;
      }

      id = R.id.l1;
      BoldTextView boldTextOne = ViewBindings.findChildViewById(rootView, id);
      if (boldTextOne == null) {
        break missingId;
      }

      id = R.id.t1;
      BoldTextView boldTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (boldTextTwo == null) {
        break missingId;
      }

      id = R.id.T1;
      UniversalDrawableTextView drawableTextOne = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextOne == null) {
        break missingId;
      }

      id = R.id.U1;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.V1;
      UniversalDrawableTextView drawableTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (drawableTextTwo == null) {
        break missingId;
      }

      id = R.id.X1;
      No3dChoicePickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      return new FragmentRegisterSexBirthdayBinding((ConstraintLayout) rootView, button,
          constraintLayout1, iconSex1, iconSex2, iconBirthday1, iconBirthday2, textSex, textSex1,
          textSex2, boldTextOne, boldTextTwo, drawableTextOne, separatorView, drawableTextTwo,
          pickerView);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
