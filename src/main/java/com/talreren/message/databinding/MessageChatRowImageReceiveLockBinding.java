/*
 * Creates and validates the chat row from layout R.layout.F. inflate() builds the views without
 * attaching them, optionally adds them to the parent, and then calls bind(). bind() requires five
 * children, with ids U, W, b1, n1 and B1, checked in that order, and reports the first missing one
 * as a NullPointerException carrying its resource name. The root must be a LinearLayout; it is the
 * only view held by the binding.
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

public final class MessageChatRowImageReceiveLockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowImageReceiveLockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newMsgTipView, @NonNull ImageView headImageView,
      @NonNull ImageView lockIv, @NonNull ChatImageContentLayout msgImage,
      @NonNull TextView sendCountTv, @NonNull TextView sendTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowImageReceiveLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowImageReceiveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value equal to the row's root, which bind() needs;
    // attaching to the parent is done separately afterwards.
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowImageReceiveLockBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies exactly the child that
    // returned null.
    missingId: {
      // A root of any other view type fails here with ClassCastException before any child is
      // searched.
      LinearLayout newMsgTipView = (LinearLayout) rootView;
      id = R.id.U;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.W;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.b1;
      ChatImageContentLayout msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView sendCountTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCountTv == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      return new MessageChatRowImageReceiveLockBinding((LinearLayout) rootView, newMsgTipView,
          headImageView, lockIv, msgImage, sendCountTv, sendTime);
    }
    // If W is the one missing, the exception text ends with the full resource name of R.id.W.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
