/*
 * Binds a HorizontalScrollView root and retains only that root. bind requires two LinearLayout
 * children by id, checked in order, and treats the root itself as the navigator scroll view, so
 * the root's type must match.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class PagerNavigatorLayoutBinding implements ViewBinding {
  @NonNull
  public final HorizontalScrollView rootView;

  public PagerNavigatorLayoutBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout tabContainer, @NonNull HorizontalScrollView navigatorScrollView,
      @NonNull LinearLayout navigatorIndiactor) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link PagerNavigatorLayoutBinding}. */
  @NonNull
  public static PagerNavigatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // this id must sit on a child view.
      id = R.id.N;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The scroll view is the root itself, cast after the first lookup, so a missing first child
      // is reported before a wrong root type raises ClassCastException.
      HorizontalScrollView navigatorScrollView = (HorizontalScrollView) rootView;

      id = R.id.I0;
      LinearLayout navigatorIndiactor = ViewBindings.findChildViewById(rootView, id);
      if (navigatorIndiactor == null) {
        break missingId;
      }

      return new PagerNavigatorLayoutBinding((HorizontalScrollView) rootView, tabContainer,
          navigatorScrollView, navigatorIndiactor);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
