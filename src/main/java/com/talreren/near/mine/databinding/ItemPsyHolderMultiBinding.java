/*
 * Binds the views of layout R.layout.a0, a NestedScrollView root holding a LabelLayout and a
 * TextView, into final fields. Both inflate overloads inflate that layout and hand the root to
 * bind, which resolves each child by id before constructing the binding, so every returned
 * instance holds non-null views.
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

import com.talreren.business.widget.label_layout.LabelLayout;
import com.talreren.near.mine.R;

public final class ItemPsyHolderMultiBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final TextView textView;

  public ItemPsyHolderMultiBinding(@NonNull NestedScrollView rootView,
      @NonNull LabelLayout labelLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyHolderMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyHolderMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater take layout params from parent without
    // attaching; attachment happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyHolderMultiBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it holding the first view not
    // found; with both a4 and f4 absent, the message reports R.id.a4.
    missingId: {
      id = R.id.a4;
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemPsyHolderMultiBinding((NestedScrollView) rootView, labelLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
