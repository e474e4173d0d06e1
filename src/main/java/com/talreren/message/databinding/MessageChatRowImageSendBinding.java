/*
 * Inflates layout R.layout.G as a chat row and confirms it holds eight required child views before
 * wrapping it. bind() walks the ids U, Z, S0, d1, i1, j1, k1 and B1 in that order. At the first
 * lookup that yields null it stops and throws a NullPointerException naming that id. The root has
 * to be a LinearLayout and is the only reference the binding keeps, returned by getRoot().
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

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class MessageChatRowImageSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes the root plus every child that bind() found; the instance stores only the root.
   */
  public MessageChatRowImageSendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull ImageView browserBtn, @NonNull ImageView coverImage,
      @NonNull TextView desTv,
      @NonNull ChatImageContentLayout msgImage, @NonNull TextView mpMessageCard,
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
  public static MessageChatRowImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the inflater returns
    // the new root itself, not the parent.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowImageSendBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // throw, with id naming the failed lookup.
    missingId: {
      // The same root object is passed twice to the constructor, once here and once in the cast at
      // the return.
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

      id = R.id.d1;
      ChatImageContentLayout msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.i1;
      TextView mpMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (mpMessageCard == null) {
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

      return new MessageChatRowImageSendBinding((LinearLayout) rootView, root, browserBtn,
          coverImage, desTv, msgImage, mpMessageCard, mpRemindText, resendBtn,
          sendTime);
    }
    // Example: if U, Z and S0 resolve but d1 does not, the message carries the resource name of
    // R.id.d1 and the later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
