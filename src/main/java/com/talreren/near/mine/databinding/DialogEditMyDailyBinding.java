/*
 * Wraps a LinearLayout-rooted view tree that holds an editable text field and two text views.
 * inflate builds the tree, and bind resolves the three children by ID in order, throwing on the
 * first one missing. The binding keeps all three as public final fields beside the root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class DialogEditMyDailyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText dailyEdit;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView positiveTv;

  /**
   * Stores the views exactly as given, with no lookup or validation, so only bind guarantees they
   * belong to one tree.
   */
  public DialogEditMyDailyBinding(@NonNull LinearLayout rootView, @NonNull EditText dailyEdit,
      @NonNull TextView cancelTv, @NonNull TextView positiveTv) {
    this.rootView = rootView;
    this.dailyEdit = dailyEdit;
    this.cancelTv = cancelTv;
    this.positiveTv = positiveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditMyDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditMyDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment happens by hand below, so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.w, parent, false);
    // Precondition: a non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditMyDailyBinding bind(@NonNull View rootView) {
    // Keeps the ID being tried so the error path can name it.
    int id;
    missingId: {
      // Lookups stop at the first miss; for example, if dailyEdit and cancelTv are found but
      // R.id.b4 is absent, id ends as R.id.b4 and the message names it.
      id = R.id.Z;
      EditText dailyEdit = ViewBindings.findChildViewById(rootView, id);
      if (dailyEdit == null) {
        break missingId;
      }

      id = R.id.J3;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.b4;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogEditMyDailyBinding((LinearLayout) rootView, dailyEdit, cancelTv,
          positiveTv);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
