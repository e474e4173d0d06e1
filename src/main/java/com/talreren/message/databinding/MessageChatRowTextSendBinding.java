/*
 * Binds a chat-row layout rooted at a LinearLayout and exposes that root. Both inflate overloads
 * hand the inflated tree to bind. bind checks eight required children in a fixed order and throws
 * a NullPointerException naming the first one missing, so a returned binding has every child
 * present.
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

public final class MessageChatRowTextSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowTextSendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMessage, @NonNull ImageView ivHeader,
      @NonNull ImageView ivInnerLevel, @NonNull TextView tvAge,
      @NonNull TextView tvAuthenticState, @NonNull TextView tvFlag,
      @NonNull UniversalDrawableTextView tvMessage, @NonNull TextView tvMessageTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root of the row is returned. When attachToParent is
    // true it is added to parent next, which must then be non-null.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowTextSendBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup, so a break from this block leaves the id of the
    // missing view for the error path below.
    missingId: {
      // The root doubles as this view without a lookup, so a root that is not a LinearLayout fails
      // the cast.
      LinearLayout llMessage = (LinearLayout) rootView;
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
      id = R.id.S0;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }
      id = R.id.e1;
      TextView tvAuthenticState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthenticState == null) {
        break missingId;
      }
      id = R.id.i1;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }
      id = R.id.j1;
      // The found view is cast on assignment, so this id must name a UniversalDrawableTextView.
      UniversalDrawableTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      return new MessageChatRowTextSendBinding((LinearLayout) rootView, llMessage, ivHeader,
          ivInnerLevel, tvAge, tvAuthenticState, tvFlag, tvMessage, tvMessageTime, tvUserName);
    }
    // Converts the failing id to a resource name for the message. If R.id.S0 returned null, for
    // example, the lookups after it are never reached and only that entry is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
