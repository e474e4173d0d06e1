/*
 * View binding for a banner layout rooted at a FrameLayout that must contain a LinearLayout and an
 * AutoScrollViewPager. bind looks up each child by id in order and stops at the first missing one;
 * the constructor receives both children but exposes only the root. inflate produces the view and
 * goes through bind.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.widget.viewpager.AutoScrollViewPager;
import com.talreren.common.R;

public final class AutoSrcollBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public AutoSrcollBannerBinding(@NonNull FrameLayout root, @NonNull LinearLayout bannerIndex,
      @NonNull AutoScrollViewPager bannerViewpager) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AutoSrcollBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSrcollBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSrcollBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets a failed lookup break out while id still holds the missing view's
    // id, so one shared throw can name it; if R.id.b is absent, the message ends with that id's
    // resource name.
    missingId: {
      id = R.id.a;
      LinearLayout bannerIndex = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndex == null) {
        break missingId;
      }

      id = R.id.b;
      AutoScrollViewPager bannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewpager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast assumes the root is a FrameLayout.
      return new AutoSrcollBannerBinding((FrameLayout) rootView, bannerIndex, bannerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
