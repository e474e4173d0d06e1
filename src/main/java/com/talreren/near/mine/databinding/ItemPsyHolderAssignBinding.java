/*
 * Binds a layout with a NestedScrollView root that holds a PsyAssignOptionView and a TextView,
 * both required. inflate builds the tree unattached and hands it to bind. bind looks up the option
 * view first and then the TextView, and either returns the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;
import com.talreren.near.mine.psy_test.widget.PsyAssignOptionView;

public final class ItemPsyHolderAssignBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final PsyAssignOptionView optionView;

  @NonNull
  public final TextView textView;

  public ItemPsyHolderAssignBinding(@NonNull NestedScrollView rootView,
      @NonNull PsyAssignOptionView optionView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.optionView = optionView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyHolderAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyHolderAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached because attaching would make inflate return the parent
    // instead of the NestedScrollView root that bind expects.
    View root = inflater.inflate(R.layout.Z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyHolderAssignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // If the PsyAssignOptionView at R.id.Q is found but the TextView at R.id.f4 is not, id is f4
    // when the block is left, and the exception names it.
    missingId: {
      id = R.id.Q;
      // A view with this ID that is not a PsyAssignOptionView throws a ClassCastException when
      // assigned, not the missing-ID error.
      PsyAssignOptionView optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other type throws a ClassCastException here,
      // after both lookups have succeeded.
      return new ItemPsyHolderAssignBinding((NestedScrollView) rootView, optionView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
