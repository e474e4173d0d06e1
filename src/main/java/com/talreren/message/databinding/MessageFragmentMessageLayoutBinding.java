/*
 * Binds a layout rooted at a ConstraintLayout and exposes its divider, two images, mutual-like
 * view, two RecyclerViews and SmartRefreshLayout as typed fields. inflate creates the view tree
 * and hands it to bind. bind resolves ten children one after another and stops at the first one it
 * cannot find, throwing with that id's resource name. The constructor receives every resolved view
 * and keeps a subset of them in fields.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.smart_refresh_layout.ZASmartRefreshLayoutFooter;
import com.talreren.message.R;
import com.talreren.message.ui.chat.widget.MutualLikeNewView;

public final class MessageFragmentMessageLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final MutualLikeNewView mutualLikeView;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout rvMessageList;

  /**
   * Arguments are matched by position: recyclerViewList is stored as messageList,
   * recyclerViewContactList as contactList, and the SmartRefreshLayout as rvMessageList. The two
   * RecyclerView arguments share a type, so swapping them at the call site would still compile but
   * would exchange the lists.
   */
  public MessageFragmentMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider,
      @NonNull ZASmartRefreshLayoutFooter hintFooter, @NonNull Space hintSpace,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull MutualLikeNewView mutualLikeView, @NonNull RecyclerView recyclerViewList,
      @NonNull ConstraintLayout clContent, @NonNull RecyclerView recyclerViewContactList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BoldTextView tvMutualLikeNumber) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.mutualLikeView = mutualLikeView;
    this.messageList = recyclerViewList;
    this.contactList = recyclerViewContactList;
    this.rvMessageList = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it returns the
    // layout root instead of parent. The explicit addView that follows means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFragmentMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the child that was not
    // found. For example, if the footer is absent, id is R.id.H and the exception message carries
    // that resource's name.
    missingId: {
      id = R.id.i;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.H;
      ZASmartRefreshLayoutFooter hintFooter = ViewBindings.findChildViewById(rootView, id);
      if (hintFooter == null) {
        break missingId;
      }

      id = R.id.I;
      Space hintSpace = ViewBindings.findChildViewById(rootView, id);
      if (hintSpace == null) {
        break missingId;
      }

      id = R.id.P;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.a0;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.h0;
      MutualLikeNewView mutualLikeView = ViewBindings.findChildViewById(rootView, id);
      if (mutualLikeView == null) {
        break missingId;
      }

      id = R.id.A0;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      // The root cast sits between lookups, so it runs only after the first seven children were
      // found. If the root has the wrong type and an earlier child is also missing, the missing
      // child is reported rather than a ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.E0;
      RecyclerView recyclerViewContactList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContactList == null) {
        break missingId;
      }

      id = R.id.J0;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.q1;
      BoldTextView tvMutualLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMutualLikeNumber == null) {
        break missingId;
      }

      // clContent is passed twice, once as the root and once as the content-layout argument,
      // because both refer to the same root view.
      return new MessageFragmentMessageLayoutBinding(clContent, divider, hintFooter, hintSpace,
          imageFirst, imageSecond, mutualLikeView, recyclerViewList, clContent,
          recyclerViewContactList, refreshLayout, tvMutualLikeNumber);
    }
    // getResources().getResourceName turns the numeric id into its package:type/name form for the
    // message, and throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
