/*
 * Binds a layout whose ConstraintLayout root contains two image views, a RecyclerView, a
 * ZARefreshLayout, an included layout, a TextView, a LinearLayoutCompat and a FrameLayout. bind
 * finds each child by ID in a fixed order and wraps the included layout in its own
 * ListEmptyLayoutBinding. It then constructs this binding. inflate only inflates the layout and
 * delegates to bind.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.refresh.ZARefreshLayout;
import com.talreren.near.mine.R;

public final class ActivityMineLikeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZARefreshLayout refreshLayout;

  /**
   * This is a nested binding for the included layout, so its inner views are reached through this
   * object rather than by ID.
   */
  @NonNull
  public final ListEmptyLayoutBinding rlEmptyView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final AppCompatImageView footerButton;

  /**
   * Parameter names differ from the fields they fill: qvShareLayout goes into rlEmptyView,
   * titleBar into footerLayout, and whiteBackImage into footerButton. bind checks that titleLayout
   * exists, but it is not stored.
   */
  public ActivityMineLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull RecyclerView recyclerView,
      @NonNull ZARefreshLayout refreshLayout, @NonNull ListEmptyLayoutBinding qvShareLayout,
      @NonNull TextView textView, @NonNull LinearLayoutCompat titleLayout, @NonNull FrameLayout titleBar, @NonNull AppCompatImageView whiteBackImage) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlEmptyView = qvShareLayout;
    this.textView = textView;
    this.footerLayout = titleBar;
    this.footerButton = whiteBackImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its own root. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineLikeBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID goes into id, so the failure path after this block can name
    // whichever child was absent first.
    missingId: {
      id = R.id.E0;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.p3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.t3;
      ZARefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.x3;
      View qvShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (qvShareLayout == null) {
        break missingId;
      }
      // The raw include view is found first so that a missing include reports its ID here.
      // ListEmptyLayoutBinding.bind may then throw its own exception, before the lookups below
      // run.
      ListEmptyLayoutBinding binding_qvShareLayout = ListEmptyLayoutBinding.bind(qvShareLayout);

      id = R.id.f4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.g4;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.n5;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.o5;
      AppCompatImageView whiteBackImage = ViewBindings.findChildViewById(rootView, id);
      if (whiteBackImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityMineLikeBinding((ConstraintLayout) rootView, backImage, recyclerView,
          refreshLayout, binding_qvShareLayout, textView, titleLayout, titleBar, whiteBackImage);
    }
    // Converts the stored ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
