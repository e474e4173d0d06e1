/*
 * Binds the activity_za_base layout: inflate builds the view tree from that resource, then bind
 * looks up the base root and title bar children and wraps the root only if both exist. Only the
 * root FrameLayout is kept as a field.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;
import com.talreren.base.widget.BaseTitleBar;

public final class ActivityZaBaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ActivityZaBaseBinding(@NonNull FrameLayout root, @NonNull FrameLayout baseRootLayout,
      @NonNull BaseTitleBar titleBar) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityZaBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZaBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added to parent afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_za_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZaBaseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.baseRootLayout;
      missingId = "baseRootLayout";
      FrameLayout baseRootLayout = rootView.findViewById(id);
      if (baseRootLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      missingId = "titleBar";
      BaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityZaBaseBinding((FrameLayout) rootView, baseRootLayout, titleBar);
    }
    // For example, with no titleBar view the message ends in titleBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
