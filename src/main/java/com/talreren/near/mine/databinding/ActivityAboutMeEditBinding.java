/*
 * Inflates and binds R.layout.a, which has a RelativeLayout root and nine required children.
 * inflate builds the view tree and passes it to bind. bind looks up each child id in a fixed order
 * and throws with the resource name of the first child that is missing. The constructor receives
 * every child but stores only rootView, so getRoot is the only view this binding exposes.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.mine.R;

public final class ActivityAboutMeEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityAboutMeEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flParent, @NonNull Button nearbyAboutConfirm,
      @NonNull EditText nearbyEtAbout, @NonNull ImageView nearbyIvChecked,
      @NonNull ImageView nearbyIvUnfold, @NonNull TextView nearbyTvMe,
      @NonNull TextView nearbyTvSelf, @NonNull BoldTextView tvQuestion,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it while the explicit addView below does the attaching. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeEditBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the break leaves id naming
    // exactly that child. The only normal exit from this block is the return below.
    missingId: {
      id = R.id.p;
      // The result is typed by assignment. A child with this id but a different view class fails
      // with a ClassCastException, not a null.
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.t;
      Button nearbyAboutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (nearbyAboutConfirm == null) {
        break missingId;
      }

      id = R.id.w0;
      EditText nearbyEtAbout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyEtAbout == null) {
        break missingId;
      }

      id = R.id.a1;
      ImageView nearbyIvChecked = ViewBindings.findChildViewById(rootView, id);
      if (nearbyIvChecked == null) {
        break missingId;
      }

      id = R.id.B1;
      ImageView nearbyIvUnfold = ViewBindings.findChildViewById(rootView, id);
      if (nearbyIvUnfold == null) {
        break missingId;
      }

      id = R.id.w4;
      TextView nearbyTvMe = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTvMe == null) {
        break missingId;
      }

      id = R.id.C4;
      TextView nearbyTvSelf = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTvSelf == null) {
        break missingId;
      }

      id = R.id.b5;
      BoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.g5;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Binding any other root throws a
      // ClassCastException, even after all lookups have passed.
      return new ActivityAboutMeEditBinding((RelativeLayout) rootView, flParent,
          nearbyAboutConfirm, nearbyEtAbout, nearbyIvChecked, nearbyIvUnfold, nearbyTvMe,
          nearbyTvSelf, tvQuestion, tvTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
