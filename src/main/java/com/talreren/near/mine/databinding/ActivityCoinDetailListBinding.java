/*
 * Binds R.layout.d, which has a ConstraintLayout root and four required children. inflate builds
 * the view tree and calls bind. bind looks up each id in order and throws with the resource name
 * of the first child missing. The ivCoin view must be present for binding to succeed, but the
 * constructor does not store it. Only contentLayout, refreshLayout and rvList become fields
 * besides the root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.refresh.ZARefreshLayout;
import com.talreren.near.mine.R;

public final class ActivityCoinDetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ZARefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  public ActivityCoinDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCoin,
      @NonNull ZARefreshLayout refreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The addView below attaches the root when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinDetailListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each step sets id before it searches. A null result breaks out with the id of the first
    // missing child, and the remaining lookups are skipped.
    missingId: {
      id = R.id.R;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.J0;
      // This lookup still makes ivCoin a required child, even though no field keeps it. A layout
      // without this id fails bind here.
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.t3;
      ZARefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.A3;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the root of R.layout.d to be a ConstraintLayout.
      return new ActivityCoinDetailListBinding((ConstraintLayout) rootView, contentLayout, ivCoin,
          refreshLayout, rvList);
    }
    // This line is reached only through a break. The id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
