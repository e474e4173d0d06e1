/*
 * Wraps layout R.layout.P in a holder that keeps only its FrameLayout root. Both inflate overloads
 * end in bind, which resolves no children. bind only rejects a null view and casts it, so getRoot
 * never returns null.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.near.mine.R;

public final class ItemDailyAddDailyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemDailyAddDailyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAddDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAddDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate hands back the layout root for bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAddDailyBinding bind(@NonNull View rootView) {
    // A null cast would pass silently and store null, so this explicit check keeps the non-null
    // guarantee of rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ItemDailyAddDailyBinding((FrameLayout) rootView);
  }
}
