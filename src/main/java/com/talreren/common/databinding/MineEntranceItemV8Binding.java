/*
 * Wraps an inflated view whose root is a ListItemLayoutV8 and exposes it through getRoot. Both
 * inflate overloads end in bind, which only null-checks and casts, so the layout needs no
 * particular child views.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.common.R;
import com.talreren.common.widget.ListItemLayoutV8;

import java.util.Objects;

public final class MineEntranceItemV8Binding implements ViewBinding {
  @NonNull
  public final ListItemLayoutV8 rootView;

  public MineEntranceItemV8Binding(@NonNull ListItemLayoutV8 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListItemLayoutV8 getRoot() {
    return rootView;
  }

  @NonNull
  public static MineEntranceItemV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static MineEntranceItemV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply the root's layout params,
    // and the call returns the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link MineEntranceItemV8Binding}. */
  @NonNull
  public static MineEntranceItemV8Binding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new MineEntranceItemV8Binding((ListItemLayoutV8) rootView);
  }
}
