/*
 * Binds a chat-row layout rooted at a LinearLayout and exposes that root. inflate passes its
 * result to bind. bind looks up five required children in order and throws on the first absent
 * one, naming it by resource name. A returned instance therefore has all five views.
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

public final class MessageChatRowVideoCallReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowVideoCallReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVideoCall, @NonNull ImageView ivHeader, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llVideoCallTop, @NonNull TextView tvVideoCallMessage,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowVideoCallReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowVideoCallReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so its root comes back. Attaching happens afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowVideoCallReceiveBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so breaking out of this block hands the missing view's id
    // to the error path.
    missingId: {
      // The root fills this slot directly, so the root must be a LinearLayout or the cast throws.
      LinearLayout llVideoCall = (LinearLayout) rootView;
      id = R.id.U;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.d0;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.n0;
      // The assignment casts the found view, so the view with this id must be a LinearLayout or a
      // subclass.
      LinearLayout llVideoCallTop = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCallTop == null) {
        break missingId;
      }
      id = R.id.B1;
      TextView tvVideoCallMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallMessage == null) {
        break missingId;
      }
      id = R.id.D1;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      return new MessageChatRowVideoCallReceiveBinding((LinearLayout) rootView, llVideoCall,
          ivHeader, ivIcon, llVideoCallTop, tvVideoCallMessage, tvMessageTime);
    }
    // Only the first missing view is named. For example, a null result for R.id.d0 means id is
    // still R.id.d0, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
