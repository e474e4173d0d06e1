/*
 * Binds layout R.layout.b, whose root is a ConstraintLayout, and exposes its image view, refresh
 * layout and recycler view as fields. inflate creates the layout and hands the root to bind. bind
 * looks up four children by ID in turn and throws with the resource name of the first one it
 * cannot find.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.refresh.ZARefreshLayout;
import com.talreren.near.recommend.R;

public final class ActivityReceiveSuperLikeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ZARefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityReceiveSuperLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ZARefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveSuperLikeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still identifies the view that failed.
    missingId: {
      id = R.id.L0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.f2;
      ZARefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.m2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.i3;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. rootView must be a ConstraintLayout, or the
      // cast throws.
      return new ActivityReceiveSuperLikeBinding((ConstraintLayout) rootView, imageView,
          refreshLayout, recyclerView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
