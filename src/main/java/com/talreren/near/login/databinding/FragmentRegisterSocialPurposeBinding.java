/*
 * Binds a layout whose root is a ConstraintLayout to typed references for its button, list, text
 * view and bold text view. inflate creates the tree, optionally attaches it and delegates to bind,
 * which checks three child ids in order and throws on the first one missing. The constraintLayout1
 * argument is the root itself rather than a child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

public final class FragmentRegisterSocialPurposeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /** The step's optional skip action (BasicRegisterFragment.getActionView). */
  @NonNull
  public final BoldTextView tvSkip;

  /**
   * Parameter order matches bind's lookups; the textView1 argument is stored as tvSkip.
   */
  public FragmentRegisterSocialPurposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ConstraintLayout constraintLayout1,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull BoldTextView textView1) {
    this.rootView = rootView;
    this.tvSkip = textView1;
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSocialPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSocialPurposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSocialPurposeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.p;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because findChildViewById only searches descendants and
      // never matches the root view itself.
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = R.id.M0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.D1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.N1;
      BoldTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new FragmentRegisterSocialPurposeBinding((ConstraintLayout) rootView, button,
          constraintLayout1, recyclerView, textView, textView1);
    }
    // id holds whichever lookup broke out; with M0 missing, only the button check had passed and
    // the message names M0's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
