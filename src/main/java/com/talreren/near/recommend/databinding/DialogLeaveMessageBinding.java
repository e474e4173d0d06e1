/*
 * Inflates or wraps a view hierarchy whose root is a ConstraintLayout and collects its child views
 * into one holder whose fields cannot be reassigned. Both inflate overloads pass the new root to
 * bind. bind looks up sixteen child ids in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. The constructor runs only after every
 * lookup has succeeded, and getRoot returns the same root view that bind received.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.near.recommend.R;

public final class DialogLeaveMessageBinding implements ViewBinding {
  /**
   * This is the same object as the clContent argument, because bind casts the inflated root itself
   * to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewReliable1;

  @NonNull
  public final View viewReliable2;

  /**
   * The arguments follow bind's lookup order, and bind passes the root twice: once as rootView and
   * once as clContent.
   */
  public DialogLeaveMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull View viewReliable1, @NonNull TextView tv60, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivClose, @NonNull TextView tvAge, @NonNull TextView tvName,
      @NonNull LinearLayoutCompat llAction, @NonNull TextView tvNumber,
      @NonNull TextView tvPlaceholder, @NonNull AppCompatEditText etContent,
      @NonNull TextView tvPublic, @NonNull ImageView ivRight, @NonNull ImageView ivUserImage,
      @NonNull SVGAImageView svgaClose, @NonNull TextView tvReliable,
      @NonNull View viewReliable2) {
    this.rootView = rootView;
    this.viewReliable1 = viewReliable1;
    this.viewReliable2 = viewReliable2;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is returned detached for
   * the caller to place.
   */
  @NonNull
  public static DialogLeaveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when attachToParent is false. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the return value the new root. With true,
    // LayoutInflater would return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast inside the block throws ClassCastException.
   * Each child found is also cast to the type of the variable it is assigned to.
   */
  @NonNull
  public static DialogLeaveMessageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // For example, if R.id.f and R.id.j resolve but R.id.y does not, id still holds R.id.y when
    // the break fires, so the message names that entry.
    missingId: {
      id = R.id.f;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.j;
      View viewReliable1 = ViewBindings.findChildViewById(rootView, id);
      if (viewReliable1 == null) {
        break missingId;
      }

      id = R.id.y;
      TextView tv60 = ViewBindings.findChildViewById(rootView, id);
      if (tv60 == null) {
        break missingId;
      }

      // There is no lookup for this view, because the root doubles as clContent. This step can
      // fail only through a wrong root type, and that happens after three children have already
      // been found.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.N;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.O;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.P;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.Q;
      LinearLayoutCompat llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.s0;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.x0;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.q2;
      SVGAImageView svgaClose = ViewBindings.findChildViewById(rootView, id);
      if (svgaClose == null) {
        break missingId;
      }

      id = R.id.I2;
      TextView tvReliable = ViewBindings.findChildViewById(rootView, id);
      if (tvReliable == null) {
        break missingId;
      }

      id = R.id.T2;
      View viewReliable2 = ViewBindings.findChildViewById(rootView, id);
      if (viewReliable2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new DialogLeaveMessageBinding(clContent, ivBg, viewReliable1, tv60, clContent, ivClose, tvAge, tvName, llAction, tvNumber, tvPlaceholder, etContent, tvPublic, ivRight, ivUserImage, svgaClose, tvReliable, viewReliable2);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
