/*
 * Wraps a ConstraintLayout-rooted view tree. inflate builds the tree, and bind resolves four
 * children by ID: an ImageView, a TextView, an EditText and a BoldTextView. bind throws on the
 * first child that is absent. The image view, text view and edit field are kept as public final
 * fields together with the root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.mine.R;

public final class DialogEditNicknameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tipInfoTv;

  @NonNull
  public final EditText nicknameEd;

  /**
   * Accepts the views resolved by bind; it does no lookup or null check of its own.
   */
  public DialogEditNicknameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tipIv,
      @NonNull TextView tipInfoTv, @NonNull EditText nicknameEd,
      @NonNull BoldTextView positiveTv) {
    this.rootView = rootView;
    this.tipIv = tipIv;
    this.tipInfoTv = tipInfoTv;
    this.nicknameEd = nicknameEd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done by hand below, so bind gets
    // the inflated root itself.
    View root = inflater.inflate(R.layout.x, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNicknameBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.V;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.W;
      TextView tipInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tipInfoTv == null) {
        break missingId;
      }

      id = R.id.n0;
      EditText nicknameEd = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEd == null) {
        break missingId;
      }

      // R.id.f4 is also looked up by other bindings in this package under other declared types;
      // here the view must be a BoldTextView, or the assignment's cast fails.
      id = R.id.f4;
      BoldTextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogEditNicknameBinding((ConstraintLayout) rootView, tipIv, tipInfoTv,
          nicknameEd, positiveTv);
    }
    // Reports the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
