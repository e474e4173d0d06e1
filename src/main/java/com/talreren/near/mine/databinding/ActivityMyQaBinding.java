/*
 * Holds typed references for a layout whose root is a FrameLayout with one required ViewPager
 * child. bind finds the pager by id and throws, naming the id, when it is absent; inflate creates
 * the tree and then calls bind.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talreren.near.mine.R;

public final class ActivityMyQaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMyQaBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewpaper,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.viewPager = viewpaper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.z5;
      ViewPager viewpaper = ViewBindings.findChildViewById(rootView, id);
      if (viewpaper == null) {
        break missingId;
      }

      // The root must be a FrameLayout; it is passed both as the root and as container.
      FrameLayout container = (FrameLayout) rootView;
      return new ActivityMyQaBinding(container, viewpaper, container);
    }
    // With a single lookup, id here is always the pager's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
