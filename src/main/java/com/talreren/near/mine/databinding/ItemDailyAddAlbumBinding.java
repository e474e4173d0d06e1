/*
 * Wraps layout R.layout.O in a holder that keeps only its root, a SquareFrameLayout. Both inflate
 * overloads end in bind, which resolves no child views. bind only checks the root for null and
 * casts it, so the holder's one field is never null.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.album.internal.ui.widget.SquareFrameLayout;
import com.talreren.near.mine.R;

public final class ItemDailyAddAlbumBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  public ItemDailyAddAlbumBinding(@NonNull SquareFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAddAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind casts. A true
    // attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAddAlbumBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave rootView null, so this check is what keeps the @NonNull
    // field non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a SquareFrameLayout.
    return new ItemDailyAddAlbumBinding((SquareFrameLayout) rootView);
  }
}
