/*
 * Wraps the tree of layout R.layout.K, whose root must be a ConstraintLayout, and exposes nine
 * view references plus the root as public final fields. Both inflate overloads funnel into bind,
 * which resolves eight descendants by id in a fixed order and fails fast with the resource name of
 * the first one missing. mainView is not looked up but taken from the root itself, so mainView and
 * rootView always refer to the same object. All fields are set once in the constructor, and the
 * holder keeps no other state.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class FragmentProfileEditInputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final RecyclerView rvCareer;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordNumber;

  public FragmentProfileEditInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull EditText etInput,
      @NonNull ConstraintLayout mainView, @NonNull RecyclerView rvCareer,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWordNumber) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.etInput = etInput;
    this.mainView = mainView;
    this.rvCareer = rvCareer;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWordNumber = tvWordNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which bind
    // needs to cast. Attaching happens manually on the next lines.
    View root = inflater.inflate(R.layout.K, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.p;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.p0;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The root is reused without a lookup, so id is not changed here and an error message can
      // never point at it. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException after the first two lookups and before the rest.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.r3;
      RecyclerView rvCareer = ViewBindings.findChildViewById(rootView, id);
      if (rvCareer == null) {
        break missingId;
      }

      id = R.id.p4;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.a5;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.g5;
      TextView tvWordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNumber == null) {
        break missingId;
      }

      // This cast repeats the one that filled mainView, so it cannot fail once that one passed.
      return new FragmentProfileEditInputDialogBinding((ConstraintLayout) rootView, contentLayout,
          etInput, mainView, rvCareer, tvLeft, tvRight, tvSubTitle, tvTitle, tvWordNumber);
    }
    // The id still holds the failing lookup, and getResourceName turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
