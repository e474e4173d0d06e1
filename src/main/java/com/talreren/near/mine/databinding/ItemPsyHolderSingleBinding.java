/*
 * Binds the views of layout R.layout.b0, a NestedScrollView root holding a PsySingleOptionView and
 * a TextView, into final fields. Both inflate overloads funnel into bind, which resolves the two
 * children by id in a fixed order and only then builds the binding.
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
import com.talreren.near.mine.psy_test.widget.PsySingleOptionView;

public final class ItemPsyHolderSingleBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final PsySingleOptionView optionView;

  @NonNull
  public final TextView textView;

  public ItemPsyHolderSingleBinding(@NonNull NestedScrollView rootView,
      @NonNull PsySingleOptionView optionView, @NonNull TextView textView) {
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
  public static ItemPsyHolderSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyHolderSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachToRoot is false; when attachToParent is
    // true the root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyHolderSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Q;
      PsySingleOptionView optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; binding a view of another type
      // throws ClassCastException here after both lookups succeed.
      return new ItemPsyHolderSingleBinding((NestedScrollView) rootView, optionView, textView);
    }
    // Reached only by a break, so id holds the first view not found; getResourceName turns it into
    // a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
