/*
 * Binds a layout that holds two text views under a LinearLayoutCompat root and gives typed
 * references to them. Callers either inflate R.layout.g through one of the inflate methods, which
 * end in bind, or call bind on a view they already have. bind looks up both children and builds
 * the object, or throws if either is absent.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;

/**
 * Holds the root and its two text views. Every field is final and is set once by the constructor.
 */
public final class ItemCircleAssginBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView_;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ItemCircleAssginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView_ = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemCircleAssginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleAssginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view. Adding happens below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleAssginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.V;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.f0;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ItemCircleAssginBinding((LinearLayoutCompat) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
