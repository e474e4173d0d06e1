/*
 * Gives typed access to a layout rooted at a ConstraintLayout that holds a ZTabLayout, a TextView,
 * a plain View and a ViewPager. inflate builds the view tree and passes it to bind. bind finds the
 * four children in a fixed order and fails with the resource name of the first absent one. Once
 * all are found, they are exposed as public fields.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talreren.lib.zaui.tablayout.ZTabLayout;
import com.talreren.near.mine.R;

public final class FragmentLikeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZTabLayout tabLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager viewpager;

  /**
   * bind passes the root itself as both rootView and clTabLayout.
   */
  public FragmentLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTabLayout, @NonNull ZTabLayout tabLayout,
      @NonNull TextView titleLabel, @NonNull View topLine, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleLabel = titleLabel;
    this.topLine = topLine;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens manually after inflation, so attachToParent true requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clTabLayout. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, before any child is searched.
      ConstraintLayout clTabLayout = (ConstraintLayout) rootView;

      id = R.id.U3;
      ZTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.X4;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.y5;
      // topLine is typed only as View, so a view of any type with this ID satisfies the lookup,
      // and only its absence fails.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.z5;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentLikeBinding((ConstraintLayout) rootView, clTabLayout, tabLayout,
          titleLabel, topLine, viewpager);
    }
    // id still holds the ID of the lookup that returned null, so the message names exactly the
    // view that stopped binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
