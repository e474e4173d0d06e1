/*
 * Inflates layout R.layout.J as a chat row and confirms it contains the children with ids U, p1
 * and B1. inflate() builds the views, optionally adds them to the parent, and passes the root to
 * bind(). bind() casts the root to LinearLayout, checks each id in order, and throws a
 * NullPointerException naming the first one not found. Only the root is retained, exposed by
 * getRoot().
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

public final class MessageChatRowNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newMsgTipView, @NonNull ImageView headImageView,
      @NonNull UniversalDrawableTextView noticeMessage, @NonNull TextView sendTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J, parent, false);
    // Requesting attachment with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block early, so the constructor runs only when all three
    // children are present.
    missingId: {
      LinearLayout newMsgTipView = (LinearLayout) rootView;
      id = R.id.U;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.p1;
      UniversalDrawableTextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      return new MessageChatRowNoticeBinding((LinearLayout) rootView, newMsgTipView, headImageView,
          noticeMessage, sendTime);
    }
    // If B1 is missing while U and p1 exist, id holds R.id.B1 and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
