/*
 * View binding for a layout whose root is a FrameLayout, with no child views to look up. inflate
 * builds the view and hands it to bind, which casts the root and wraps it, and getRoot returns it.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.common.R;

public final class ActivityBaseHtmlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Both arguments receive the same FrameLayout from bind; only the first is stored.
   */
  public ActivityBaseHtmlBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBaseHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseHtmlBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear message for a null root despite the annotation; a root that
    // is not a FrameLayout fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootView_ = (FrameLayout) rootView;
    return new ActivityBaseHtmlBinding(rootView_, rootView_);
  }
}
