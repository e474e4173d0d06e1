/*
 * Binds a chat-row layout rooted at a LinearLayout and exposes that root. Both inflate overloads
 * route through bind. bind requires ten children, found one after another in a fixed order. The
 * first lookup that returns null stops the sequence, and a NullPointerException naming that view
 * is thrown, so a returned binding has every one of the ten.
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

public final class MessageChatRowVideoCallSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowVideoCallSendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVideoCall, @NonNull ImageView ivHeader,
      @NonNull ImageView ivInnerLevel, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llVideoCallTop, @NonNull TextView tvAge,
      @NonNull TextView tvAuthenticState, @NonNull TextView tvFlag,
      @NonNull TextView tvMessageTime, @NonNull TextView tvUserName,
      @NonNull TextView tvVideoCallMessage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowVideoCallSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowVideoCallSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row root, and parent only supplies layout
    // params. Adding to parent afterwards needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowVideoCallSendBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup means a break out of this block leaves the failing id ready
    // for the message.
    missingId: {
      // No lookup happens for this slot; the root is cast and reused, so it must be a
      // LinearLayout.
      LinearLayout llVideoCall = (LinearLayout) rootView;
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
      id = R.id.d0;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.n0;
      // Assignment casts the result, so the view under this id must be a LinearLayout or a
      // subclass, or ClassCastException follows.
      LinearLayout llVideoCallTop = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCallTop == null) {
        break missingId;
      }
      id = R.id.S0;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }
      id = R.id.i1;
      TextView tvAuthenticState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticState == null) {
        break missingId;
      }
      id = R.id.j1;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }
      id = R.id.k1;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }
      id = R.id.B1;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }
      id = R.id.D1;
      TextView tvVideoCallMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCallMessage == null) {
        break missingId;
      }

      return new MessageChatRowVideoCallSendBinding((LinearLayout) rootView, llVideoCall, ivHeader,
          ivInnerLevel, ivIcon, llVideoCallTop, tvAge, tvAuthenticState, tvFlag, tvMessageTime,
          tvUserName, tvVideoCallMessage);
    }
    // Converts the first failing id into its resource name. For example, if R.id.k1 was not found,
    // id is still R.id.k1 and the lookups for R.id.B1 and R.id.D1 are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
