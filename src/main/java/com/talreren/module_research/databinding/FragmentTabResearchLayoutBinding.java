/*
 * Binds a ConstraintLayout-rooted screen that holds a SmartRefreshLayout, a RecyclerView and two
 * included layouts. The included layouts are wrapped in their own binding classes rather than
 * exposed as raw views. bind checks eight ids in order and hands each included root to that
 * layout's bind as soon as it is found. The first id that cannot be resolved aborts binding with
 * an exception naming it, so no partially bound instance is ever created.
 */
package com.talreren.module_research.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talreren.common.databinding.NearEmptyLayoutBinding;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.smart_refresh_layout.ZASmartRefreshLayoutFooter;
import com.talreren.module_research.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class FragmentTabResearchLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NearEmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UniversalDrawableTextView actionText;

  @NonNull
  public final ItemResearchPublishBinding publishItem;

  /**
   * bind supplies all eight children, but emptyFooter, spaceView and bottomText are not stored.
   * The fields expose the root, the two nested bindings, the list, the refresh layout and
   * actionText.
   */
  public FragmentTabResearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZASmartRefreshLayoutFooter emptyFooter, @NonNull Space spaceView,
      @NonNull NearEmptyLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull UniversalDrawableTextView actionText,
      @NonNull BoldTextView bottomText, @NonNull ItemResearchPublishBinding publishItem) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionText = actionText;
    this.publishItem = publishItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabResearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabResearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards only on request, so the returned
    // binding always wraps the inflated root, not parent.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabResearchLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.d;
      ZASmartRefreshLayoutFooter emptyFooter = ViewBindings.findChildViewById(rootView, id);
      if (emptyFooter == null) {
        break missingId;
      }

      id = R.id.e;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.v;
      // The included layout is first found as a plain View. Only after this null check is it given
      // to NearEmptyLayoutBinding.bind, so a missing include reports this id rather than failing
      // inside the nested bind.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      NearEmptyLayoutBinding binding_emptyLayout = NearEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.w;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.x;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A missing R.id.J stops binding here, before R.id.K and R.id.X are looked up, so the
      // message never names those later ids.
      id = R.id.J;
      UniversalDrawableTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.K;
      BoldTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.X;
      View publishItem = ViewBindings.findChildViewById(rootView, id);
      if (publishItem == null) {
        break missingId;
      }
      // The nested binding is built only once R.id.X has been found. Anything thrown inside that
      // bind comes from there, not from this method's missing-view message.
      ItemResearchPublishBinding binding_publishItem = ItemResearchPublishBinding.bind(publishItem);

      return new FragmentTabResearchLayoutBinding((ConstraintLayout) rootView, emptyFooter,
          spaceView, binding_emptyLayout, recyclerView, refreshLayout, actionText, bottomText,
          binding_publishItem);
    }
    // The break leaves id set to the failed lookup. For example, if every id through R.id.x is
    // found but R.id.J is absent, the message carries R.id.J's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
