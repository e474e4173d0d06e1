/*
 * Binds one option row: a LinearLayout root with a CheckBox child and a TextView child, both
 * required and searched in that order. Only the root is retained.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class TalrerenLibraryMultiChoicePickerviewOptionsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TalrerenLibraryMultiChoicePickerviewOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox optionCheckBox, @NonNull TextView optionContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenLibraryMultiChoicePickerviewOptionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, unlike the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static TalrerenLibraryMultiChoicePickerviewOptionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so that the call returns the root itself;
    // attachment follows only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link TalrerenLibraryMultiChoicePickerviewOptionsItemBinding}. */
  @NonNull
  public static TalrerenLibraryMultiChoicePickerviewOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.n;
      // A child with this id that is not a CheckBox makes the generic assignment throw
      // ClassCastException.
      CheckBox optionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckBox == null) {
        break missingId;
      }

      // This is the same id constant that confirmBtn uses in
      // TalrerenLibraryMultiChoicePickerviewOptionsBinding. The lookup only sees this root's
      // children.
      id = R.id.L0;
      TextView optionContent = ViewBindings.findChildViewById(rootView, id);
      if (optionContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new TalrerenLibraryMultiChoicePickerviewOptionsItemBinding((LinearLayout) rootView,
          optionCheckBox, optionContent);
    }
    // If the CheckBox is missing, the TextView is never searched and the message names the
    // CheckBox id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
