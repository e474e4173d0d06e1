/*
 * Binds a chat-row layout rooted at a LinearLayout and exposes that root. inflate passes its
 * result to bind. bind finds three required children in order and throws a NullPointerException
 * naming the first one it cannot find.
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

public final class MessageChatRowTextReceivedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowTextReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessage, @NonNull ImageView ivHeader, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowTextReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowTextReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row's own root. Adding it to parent afterwards
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.N, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowTextReceivedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break from this block carries the failing id to the
    // error path.
    missingId: {
      // The root is used directly as this view, so it must be a LinearLayout or the cast throws.
      LinearLayout llMessage = (LinearLayout) rootView;
      id = R.id.U;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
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

      return new MessageChatRowTextReceivedBinding((LinearLayout) rootView, llMessage, ivHeader,
          tvMessage, tvMessageTime);
    }
    // Reports only the first missing view in lookup order, by converting its id to a resource
    // name, for example the name of R.id.f1 if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
