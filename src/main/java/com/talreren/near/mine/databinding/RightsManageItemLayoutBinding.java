/*
 * Checks that a FrameLayout item layout holds its three required text views, and exposes only that
 * root. inflate loads R.layout.L0 and passes the root to bind. bind looks the children up by id in
 * a fixed order and throws a NullPointerException naming the first one that is absent.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class RightsManageItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The three text views are required but not stored; only the root is kept, so callers find the
   * children again through getRoot().
   */
  public RightsManageItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView remainValueText, @NonNull TextView rightNameText,
      @NonNull TextView rightRuleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightsManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightsManageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.L0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightsManageItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the failed lookup. For example, if V4 is absent, the U4 check has
    // already passed and the W4 check never runs.
    missingId: {
      id = R.id.U4;
      TextView remainValueText = ViewBindings.findChildViewById(rootView, id);
      if (remainValueText == null) {
        break missingId;
      }

      id = R.id.V4;
      TextView rightNameText = ViewBindings.findChildViewById(rootView, id);
      if (rightNameText == null) {
        break missingId;
      }

      id = R.id.W4;
      TextView rightRuleText = ViewBindings.findChildViewById(rootView, id);
      if (rightRuleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new RightsManageItemLayoutBinding((FrameLayout) rootView, remainValueText,
          rightNameText, rightRuleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
