/*
 * Binds a layout whose root is itself a single TextView, so there are no children to look up and
 * binding comes down to a null check and a cast.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.near.mine.R;

public final class ItemDailyAlbumTipsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemDailyAlbumTipsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyAlbumTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyAlbumTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView itself; attaching it afterwards keeps bind from
    // receiving the parent.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyAlbumTipsBinding bind(@NonNull View rootView) {
    // A null root is the only check made here; a root that is not a TextView throws a
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDailyAlbumTipsBinding((TextView) rootView);
  }
}
