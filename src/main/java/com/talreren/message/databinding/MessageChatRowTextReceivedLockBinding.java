/*
 * Binds a chat-row layout rooted at a LinearLayout and exposes that root. inflate builds the view
 * tree and hands it to bind. bind searches for five required children in a fixed order, stops at
 * the first one not found, and throws with that view's resource name. A returned binding therefore
 * has all five present.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class MessageChatRowTextReceivedLockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowTextReceivedLockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessage, @NonNull ImageView ivHeader,
      @NonNull ImageView ivMessageLock, @NonNull LinearLayoutCompat llRight,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowTextReceivedLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowTextReceivedLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, and parent only supplies layout params. Attaching needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowTextReceivedLockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so breaking out of this labelled block leaves the failing
    // id in place for the message.
    missingId: {
      // The root is reused for this slot, so it must be a LinearLayout or ClassCastException is
      // thrown.
      LinearLayout llMessage = (LinearLayout) rootView;
      id = R.id.U;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.W;
      ImageView ivMessageLock = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageLock == null) {
        break missingId;
      }
      id = R.id.m0;
      // Assignment casts the found view, so this id must name a LinearLayoutCompat or a subclass,
      // not just any LinearLayout.
      LinearLayoutCompat llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }
      id = R.id.f1;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.B1;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      return new MessageChatRowTextReceivedLockBinding((LinearLayout) rootView, llMessage, ivHeader,
          ivMessageLock, llRight, tvMessage, tvMessageTime);
    }
    // Names only the first missing view. For example, a null result for R.id.W leaves id at
    // R.id.W, and the exception reports that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
