/*
 * Binds a FrameLayout root after checking for two LinearLayout children that use the same id
 * constants as PagerNavigatorLayoutBinding, in the same order, and keeps only the root.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class PagerNavigatorLayoutNoScrollBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PagerNavigatorLayoutNoScrollBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout tabContainer, @NonNull LinearLayout navigatorIndiactor) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the parent's layout params apply while
    // returning the inflated root, which bind needs instead of the parent.
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link PagerNavigatorLayoutNoScrollBinding}. */
  @NonNull
  public static PagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.N;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Reached only when the first child exists, so if both are absent the exception names only
      // the first id.
      id = R.id.I0;
      LinearLayout navigatorIndiactor = ViewBindings.findChildViewById(rootView, id);
      if (navigatorIndiactor == null) {
        break missingId;
      }

      // Unlike the scrolling variant, the root is cast only here, after both lookups succeed, so a
      // wrong root type surfaces only once the children are found.
      return new PagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView, tabContainer,
          navigatorIndiactor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
