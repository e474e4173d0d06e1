/*
 * Binds the inflated tree of layout R.layout.J to a typed holder whose root must be a
 * LinearLayout. Both inflate overloads build the tree and pass it to bind, so every path runs the
 * same checks. bind looks up six required descendants in a fixed order and throws as soon as one
 * is absent, naming that view's resource. A caller that already has an inflated tree can call bind
 * directly and skip inflation.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.widget.No3dChoicePickerView;
import com.talreren.near.mine.R;

public final class FragmentProfileChoseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentProfileChoseListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull ScrollView optionsScrollView,
      @NonNull TextView tvKey, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull No3dChoicePickerView wvOptions) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileChoseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileChoseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, which bind must
    // cast, rather than the parent. Attaching is done by hand below, and passing parent still lets
    // the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.J, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileChoseListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.N;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.O;
      ScrollView optionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (optionsScrollView == null) {
        break missingId;
      }

      id = R.id.L3;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.O3;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.B5;
      No3dChoicePickerView wvOptions = ViewBindings.findChildViewById(rootView, id);
      if (wvOptions == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentProfileChoseListBinding((LinearLayout) rootView, llContainer,
          optionsScrollView, tvKey, tvLeft, tvRight, wvOptions);
    }
    // getResourceName gives the package:type/name form of the id left in id, so the message names
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
