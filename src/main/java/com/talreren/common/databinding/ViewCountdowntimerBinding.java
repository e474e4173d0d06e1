/*
 * Binds a LinearLayout root that must contain eight TextView children, which bind looks up in a
 * fixed order. Both inflate overloads go through bind, so a layout lacking one of those ids fails
 * at once with a NullPointerException naming it. Only the root is retained.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class ViewCountdowntimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewCountdowntimerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countDownHours, @NonNull TextView countDownMinutes,
      @NonNull TextView countDownMinutes10, @NonNull TextView countDownMinutes1,
      @NonNull TextView countDownSeconds, @NonNull TextView countDownSeconds10,
      @NonNull TextView countDownSeconds1, @NonNull TextView countDownColon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdowntimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static ViewCountdowntimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root for bind; a given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link ViewCountdowntimerBinding}. */
  @NonNull
  public static ViewCountdowntimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup sets id first, so a failure at any of the eight checks leaves id naming the
      // view that was not found.
      id = R.id.r;
      TextView countDownHours = ViewBindings.findChildViewById(rootView, id);
      if (countDownHours == null) {
        break missingId;
      }

      id = R.id.s;
      TextView countDownMinutes = ViewBindings.findChildViewById(rootView, id);
      if (countDownMinutes == null) {
        break missingId;
      }

      // For example, if the hours and minutes views exist but this one does not, the block exits
      // here, the remaining five lookups are skipped and the message names this id.
      id = R.id.N0;
      TextView countDownMinutes10 = ViewBindings.findChildViewById(rootView, id);
      if (countDownMinutes10 == null) {
        break missingId;
      }

      id = R.id.O0;
      TextView countDownMinutes1 = ViewBindings.findChildViewById(rootView, id);
      if (countDownMinutes1 == null) {
        break missingId;
      }

      id = R.id.P0;
      TextView countDownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (countDownSeconds == null) {
        break missingId;
      }

      id = R.id.Q0;
      TextView countDownSeconds10 = ViewBindings.findChildViewById(rootView, id);
      if (countDownSeconds10 == null) {
        break missingId;
      }

      id = R.id.S0;
      TextView countDownSeconds1 = ViewBindings.findChildViewById(rootView, id);
      if (countDownSeconds1 == null) {
        break missingId;
      }

      id = R.id.T0;
      TextView countDownColon = ViewBindings.findChildViewById(rootView, id);
      if (countDownColon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so missing children
      // are reported before a wrong root type.
      return new ViewCountdowntimerBinding((LinearLayout) rootView, countDownHours,
          countDownMinutes, countDownMinutes10, countDownMinutes1, countDownSeconds,
          countDownSeconds10, countDownSeconds1, countDownColon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
