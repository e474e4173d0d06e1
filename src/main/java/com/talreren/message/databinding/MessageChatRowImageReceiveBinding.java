/*
 * Inflates or wraps the chat row layout R.layout.E and verifies its three required children before
 * returning a binding. bind() casts the root to LinearLayout, looks up the views with ids U, a1
 * and B1 in that order, and throws on the first one that is absent. Only the root is kept, and
 * getRoot() exposes it.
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
import com.talreren.message.ui.chat.widget.image.ChatImageContentLayout;

public final class MessageChatRowImageReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowImageReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newMsgTipView, @NonNull ImageView headImageView,
      @NonNull ChatImageContentLayout msgImage, @NonNull TextView sendTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E, parent, false);
    // Passing true with a null parent ends in a NullPointerException here, so any caller that
    // attaches must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowImageReceiveBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, control jumps past the return to the error path, with id set to the id
    // last tried.
    missingId: {
      LinearLayout newMsgTipView = (LinearLayout) rootView;
      id = R.id.U;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.a1;
      ChatImageContentLayout msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      return new MessageChatRowImageReceiveBinding((LinearLayout) rootView, newMsgTipView,
          headImageView, msgImage, sendTime);
    }
    // If a1 is absent, the message is the fixed prefix followed by the resource name of R.id.a1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
