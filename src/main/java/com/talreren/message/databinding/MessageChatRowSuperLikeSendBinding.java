/*
 * Gives typed access to an inflated chat-row layout whose root is a LinearLayout, plus two child
 * views found by id. Callers either inflate the layout through one of the inflate overloads or
 * pass an already-inflated view to bind. Both paths end in bind, which looks up each required
 * child in a fixed order before building the instance. If any child is absent, bind throws at
 * once, so a returned binding always has every looked-up view present.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class MessageChatRowSuperLikeSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  public MessageChatRowSuperLikeSendBinding(@NonNull LinearLayout rootView,
      @NonNull View footerView, @NonNull View headerView, @NonNull LinearLayout llLeft,
      @NonNull ImageView ivHeader, @NonNull ImageView ivInnerLevel, @NonNull TextView tvAge,
      @NonNull TextView tvAuthenticState, @NonNull TextView tvFlag,
      @NonNull UniversalDrawableTextView tvMessage, @NonNull TextView tvMessageTime,
      @NonNull ImageView tvSuperFrame, @NonNull ImageView tvSuperLike,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowSuperLikeSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams, and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowSuperLikeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // and a parent only supplies layout params. Attaching happens in the next step, so passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowSuperLikeSendBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, so reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.d;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      id = R.id.e;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The root itself fills this slot instead of a lookup, so the root must be a LinearLayout or
      // the cast throws ClassCastException.
      LinearLayout llLeft = (LinearLayout) rootView;
      id = R.id.U;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.Z;
      ImageView ivInnerLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivInnerLevel == null) {
        break missingId;
      }
      id = R.id.S0;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }
      id = R.id.e1;
      TextView tvAuthenticState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticState == null) {
        break missingId;
      }
      id = R.id.i1;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }
      id = R.id.j1;
      // The assignment casts the found view, so the view under this id must be a
      // UniversalDrawableTextView or a ClassCastException follows.
      UniversalDrawableTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.k1;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }
      id = R.id.l1;
      ImageView tvSuperFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperFrame == null) {
        break missingId;
      }
      id = R.id.y1;
      ImageView tvSuperLike = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLike == null) {
        break missingId;
      }
      id = R.id.B1;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MessageChatRowSuperLikeSendBinding((LinearLayout) rootView, footerView, headerView,
          llLeft, ivHeader, ivInnerLevel, tvAge, tvAuthenticState, tvFlag, tvMessage,
          tvMessageTime, tvSuperFrame, tvSuperLike, tvUserName);
    }
    // Converts the numeric id to its full resource name for the message. For example, if the
    // lookup for R.id.e returned null, id is still R.id.e here and the exception names that entry.
    // Lookups stop at the first gap, so only one missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
