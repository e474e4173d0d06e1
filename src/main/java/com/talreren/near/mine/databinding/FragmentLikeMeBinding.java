/*
 * Binds a layout rooted at a ConstraintLayout that holds a RecyclerView, a ZARefreshLayout, an
 * included layout, a FrameLayout and an AppCompatImageView. inflate creates the tree, and bind
 * resolves the five children in order. The included one is wrapped in its own
 * ListEmptyLayoutBinding, so callers reach its views through viewEmptyReplace rather than as a
 * plain View.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.refresh.ZARefreshLayout;
import com.talreren.near.mine.R;

public final class FragmentLikeMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView likeMeRv;

  @NonNull
  public final ZARefreshLayout refreshView;

  /**
   * Holds a nested binding, not a View. Its root is the view that bind found under R.id.x3.
   */
  @NonNull
  public final ListEmptyLayoutBinding viewEmptyReplace;

  @NonNull
  public final FrameLayout vipRecommendBgContainer;

  @NonNull
  public final AppCompatImageView vipRecommendBgImg;

  public FragmentLikeMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView likeMeRv, @NonNull ZARefreshLayout refreshView,
      @NonNull ListEmptyLayoutBinding viewEmptyReplace,
      @NonNull FrameLayout vipRecommendBgContainer,
      @NonNull AppCompatImageView vipRecommendBgImg) {
    this.rootView = rootView;
    this.likeMeRv = likeMeRv;
    this.refreshView = refreshView;
    this.viewEmptyReplace = viewEmptyReplace;
    this.vipRecommendBgContainer = vipRecommendBgContainer;
    this.vipRecommendBgImg = vipRecommendBgImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and parent is used only for layout params, so attachToParent
    // true needs a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeMeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so whichever lookup breaks out leaves its own ID
    // behind for the error message.
    missingId: {
      id = R.id.p3;
      RecyclerView likeMeRv = ViewBindings.findChildViewById(rootView, id);
      if (likeMeRv == null) {
        break missingId;
      }

      id = R.id.t3;
      ZARefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.x3;
      // Looked up as a plain View because only its presence is checked here. Its inner views are
      // handled by the nested bind that follows.
      View viewEmptyReplace = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyReplace == null) {
        break missingId;
      }
      // The nested binding is created before the last two lookups, so any exception from it
      // surfaces ahead of the checks for R.id.n5 and R.id.o5.
      ListEmptyLayoutBinding binding_viewEmptyReplace = ListEmptyLayoutBinding.bind(viewEmptyReplace);

      id = R.id.n5;
      FrameLayout vipRecommendBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipRecommendBgContainer == null) {
        break missingId;
      }

      id = R.id.o5;
      AppCompatImageView vipRecommendBgImg = ViewBindings.findChildViewById(rootView, id);
      if (vipRecommendBgImg == null) {
        break missingId;
      }

      return new FragmentLikeMeBinding((ConstraintLayout) rootView, likeMeRv, refreshView,
          binding_viewEmptyReplace, vipRecommendBgContainer, vipRecommendBgImg);
    }
    // After a break, id names the missing view. getResourceName converts it to a readable name for
    // the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
