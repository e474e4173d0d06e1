/*
 * Binds a LinearLayout root whose layout must contain five children, which bind looks up in this
 * order: an ImageView, a RelativeLayout, a SimpleViewSwitcher, a LinearLayout and a TextView. Only
 * the root is retained.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.widget.recyclerview.xrecylerview.SimpleViewSwitcher;
import com.talreren.common.R;

public final class TalrerenRefreshHeadViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TalrerenRefreshHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout headerLayout,
      @NonNull SimpleViewSwitcher headerImgSwitcher, @NonNull LinearLayout loadingLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenRefreshHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static TalrerenRefreshHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params and returns the
    // inflated root, which is what bind must receive.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link TalrerenRefreshHeadViewBinding}. */
  @NonNull
  public static TalrerenRefreshHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below while
    // id still holds that lookup's constant.
    missingId: {
      id = R.id.f0;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.g0;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.h0;
      // SimpleViewSwitcher comes from another package, and the generic lookup casts to it at
      // assignment, so a child of another class with this id throws ClassCastException.
      SimpleViewSwitcher headerImgSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (headerImgSwitcher == null) {
        break missingId;
      }

      id = R.id.i0;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.u0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new TalrerenRefreshHeadViewBinding((LinearLayout) rootView, arrowImage, headerLayout,
          headerImgSwitcher, loadingLayout, statusText);
    }
    // For example, with the first three children present and the fourth absent, id holds the
    // fourth constant, so the message names that resource and the fifth lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
