/*
 * Binds a chat-row layout rooted at a LinearLayout and exposes that root. Both inflate overloads
 * go through bind. bind looks up three required children in order and throws a
 * NullPointerException for the first one absent, so any returned instance has all three.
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

public final class MessageChatRowTextReceivedLittleHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowTextReceivedLittleHelpBinding(@NonNull LinearLayout rootView,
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
  public static MessageChatRowTextReceivedLittleHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowTextReceivedLittleHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the row's root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowTextReceivedLittleHelpBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, breaking out of this block leaves it naming the view
    // that was not found.
    missingId: {
      // The root stands in for this view with no lookup, which needs the root to be a
      // LinearLayout.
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

      return new MessageChatRowTextReceivedLittleHelpBinding((LinearLayout) rootView, llMessage,
          ivHeader, tvMessage, tvMessageTime);
    }
    // getResourceName turns the failing numeric id into its resource name, so if R.id.B1 was
    // missing, the message shows that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
