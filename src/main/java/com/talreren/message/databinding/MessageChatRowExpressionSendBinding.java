/*
 * Builds the chat row for layout R.layout.D and checks that the row contains every child view it
 * needs. inflate() creates the view tree and passes its root to bind(). bind() looks up eight
 * required children by id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException that names that id. On success the root, which must be a LinearLayout, is
 * wrapped in the binding and returned through getRoot().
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

public final class MessageChatRowExpressionSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowExpressionSendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull ImageView browserBtn, @NonNull ImageView coverImage,
      @NonNull TextView desTv, @NonNull ImageView headImageView, @NonNull TextView messageCard,
      @NonNull UniversalDrawableTextView mpRemindText, @NonNull TextView resendBtn,
      @NonNull TextView sendTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowExpressionSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowExpressionSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root rather than the
    // parent, while the parent still supplies layout params; attaching, if asked for, happens just
    // below.
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowExpressionSendBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still holding the lookup that failed, so the message
    // below names the first missing view; views after it are never looked up.
    missingId: {
      // Throws ClassCastException if the root passed in is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      id = R.id.U;
      ImageView browserBtn = ViewBindings.findChildViewById(rootView, id);
      if (browserBtn == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.S0;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.c1;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.i1;
      TextView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.j1;
      UniversalDrawableTextView mpRemindText = ViewBindings.findChildViewById(rootView, id);
      if (mpRemindText == null) {
        break missingId;
      }

      id = R.id.k1;
      TextView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      return new MessageChatRowExpressionSendBinding((LinearLayout) rootView, root, browserBtn,
          coverImage, desTv, headImageView, messageCard, mpRemindText, resendBtn, sendTime);
    }
    // getResourceName turns the int id into its full resource name; if U resolves but Z does not,
    // id holds R.id.Z here and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
