/*
 * View binding for a list title row: a LinearLayoutCompat root with two text views. inflate builds
 * R.layout.I0 and passes it to bind, which finds the R.id.c0 and R.id.f4 children and throws,
 * naming the first one missing.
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

import com.talreren.near.mine.R;

public final class MineLikeListTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The R.id.c0 view is stored in subtitleText and the R.id.f4 view in titleText, whatever the
   * parameter names suggest.
   */
  public MineLikeListTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView listTitle, @NonNull TextView listTitleHint) {
    this.rootView = rootView;
    this.subtitleText = listTitle;
    this.titleText = listTitleHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLikeListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLikeListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; with attachToParent true the root is added here, and
    // parent must not be null.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLikeListTitleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves the failing id for the exception
    // message.
    missingId: {
      id = R.id.c0;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView listTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (listTitleHint == null) {
        break missingId;
      }

      return new MineLikeListTitleBinding((LinearLayoutCompat) rootView, listTitle, listTitleHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
