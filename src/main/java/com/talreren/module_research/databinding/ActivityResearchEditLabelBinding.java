/*
 * Binds an inflated layout with a ConstraintLayout root by looking up twenty-two child views in a
 * fixed order. It exposes the root plus thirteen of those children as fields. inflate creates the
 * view tree and hands its root to bind, and bind can also wrap a view inflated elsewhere. Any
 * child that cannot be found stops binding with an exception naming its id, so each exposed field
 * is non-null once an instance exists.
 */
package com.talreren.module_research.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.module_research.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ActivityResearchEditLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final UniversalDrawableTextView drawableThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final BoldTextView subtitleBold;

  @NonNull
  public final BoldTextView contentBold;

  @NonNull
  public final View divider;

  /**
   * This receives all twenty-two children in bind's lookup order. imageTwo, imageSix, imageSeven,
   * drawableText, titleBold, drawableOne, drawableTwo, drawableFour and hintText are required by
   * bind but are not reachable through any field of this class.
   */
  public ActivityResearchEditLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText editText, @NonNull ImageView imageEight,
      @NonNull ImageView imageFive, @NonNull ImageView imageFour, @NonNull ImageView imageOne,
      @NonNull ImageView imageThree, @NonNull ImageView imageTwo, @NonNull ImageView imageSix,
      @NonNull ImageView imageSeven, @NonNull UniversalDrawableTextView drawableText,
      @NonNull UniversalDrawableTextView drawableThree, @NonNull TextView textOne,
      @NonNull BoldTextView titleBold, @NonNull UniversalDrawableTextView drawableOne,
      @NonNull UniversalDrawableTextView drawableTwo, @NonNull TextView textTwo,
      @NonNull BoldTextView subtitleBold, @NonNull BoldTextView contentBold,
      @NonNull UniversalDrawableTextView drawableFour, @NonNull TextView hintText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.imageEight = imageEight;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.drawableThree = drawableThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.subtitleBold = subtitleBold;
    this.contentBold = contentBold;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The method adds the inflated root to parent by hand, so it returns that root rather than
    // parent. With attachToParent true and a null parent, the call throws at addView.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResearchEditLabelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // The lookups run top to bottom, and only the first absent view is reported. For example, if
    // both R.id.b and R.id.W are missing, the error names R.id.b and the later lookups never run.
    missingId: {
      id = R.id.a;
      // findChildViewById searches the children of rootView and their subtrees. It returns null
      // rather than throwing when nothing matches, and that null is what triggers the break.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.b;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.h;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = R.id.i;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.j;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.m;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.n;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.r;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.s;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      // The view's type comes from the generic return. A view of another class carrying this id
      // therefore fails with ClassCastException at this assignment, not with the missing-view
      // message.
      id = R.id.z;
      UniversalDrawableTextView drawableText = ViewBindings.findChildViewById(rootView, id);
      if (drawableText == null) {
        break missingId;
      }

      id = R.id.B;
      UniversalDrawableTextView drawableThree = ViewBindings.findChildViewById(rootView, id);
      if (drawableThree == null) {
        break missingId;
      }

      id = R.id.C;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.G;
      BoldTextView titleBold = ViewBindings.findChildViewById(rootView, id);
      if (titleBold == null) {
        break missingId;
      }

      id = R.id.H;
      UniversalDrawableTextView drawableOne = ViewBindings.findChildViewById(rootView, id);
      if (drawableOne == null) {
        break missingId;
      }

      id = R.id.I;
      UniversalDrawableTextView drawableTwo = ViewBindings.findChildViewById(rootView, id);
      if (drawableTwo == null) {
        break missingId;
      }

      id = R.id.J;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.N;
      BoldTextView subtitleBold = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBold == null) {
        break missingId;
      }

      id = R.id.O;
      BoldTextView contentBold = ViewBindings.findChildViewById(rootView, id);
      if (contentBold == null) {
        break missingId;
      }

      id = R.id.P;
      UniversalDrawableTextView drawableFour = ViewBindings.findChildViewById(rootView, id);
      if (drawableFour == null) {
        break missingId;
      }

      id = R.id.R;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.W;
      // Typed as a plain View, so any widget with this id passes the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // ConstraintLayout therefore passes all twenty-two lookups and then throws
      // ClassCastException here.
      return new ActivityResearchEditLabelBinding((ConstraintLayout) rootView, container, editText,
          imageEight, imageFive, imageFour, imageOne, imageThree, imageTwo, imageSix, imageSeven,
          drawableText, drawableThree, textOne, titleBold, drawableOne, drawableTwo, textTwo,
          subtitleBold, contentBold, drawableFour, hintText, divider);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into the
    // package:type/entry form that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
