/*
 * Binds the views of layout R.layout.g0, a LinearLayoutCompat root holding a title TextView, a
 * CircleAssignView and a value TextView, into final fields. Callers inflate through either
 * overload or bind an existing root; both paths check ids U0, P1 and f4 in that order before
 * building the binding.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.psy_test.CircleAssignView;
import com.talreren.near.mine.R;

public final class ItemPsyResultLifeAssignBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Found at R.id.P1; a view of another class with that id throws ClassCastException in bind.
   */
  @NonNull
  public final CircleAssignView assignView;

  @NonNull
  public final TextView valueText;

  public ItemPsyResultLifeAssignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView titleText, @NonNull CircleAssignView assignView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.assignView = assignView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyResultLifeAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyResultLifeAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but the inflater does not attach; attachToParent decides that
    // on the next line.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyResultLifeAssignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still set to that lookup, skipping the
    // constructor; an absent CircleAssignView leaves id at R.id.P1.
    missingId: {
      id = R.id.U0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.P1;
      CircleAssignView assignView = ViewBindings.findChildViewById(rootView, id);
      if (assignView == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemPsyResultLifeAssignBinding((LinearLayoutCompat) rootView, titleText, assignView,
          valueText);
    }
    // Failure surfaces as a NullPointerException naming the resource, never as a binding with null
    // fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
