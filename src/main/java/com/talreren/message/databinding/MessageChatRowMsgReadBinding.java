/*
 * Builds the chat row from layout R.layout.I and checks it for three required children, with ids
 * U, p1 and B1, before returning a binding. inflate() creates the tree detached, attaches it on
 * request, and delegates to bind(). bind() stops at the first id it cannot resolve and throws a
 * NullPointerException carrying that id's resource name. The root must be a LinearLayout and is
 * the only view stored.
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

public final class MessageChatRowMsgReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowMsgReadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newMsgTipView, @NonNull ImageView headImageView,
      @NonNull UniversalDrawableTextView singleMsgReadTv, @NonNull TextView sendTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowMsgReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowMsgReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, which is what bind() must
    // cast and search.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowMsgReadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order U, p1, B1; a break leaves id on the failed one and skips the rest.
    missingId: {
      LinearLayout newMsgTipView = (LinearLayout) rootView;
      id = R.id.U;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.p1;
      UniversalDrawableTextView singleMsgReadTv = ViewBindings.findChildViewById(rootView, id);
      if (singleMsgReadTv == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      return new MessageChatRowMsgReadBinding((LinearLayout) rootView, newMsgTipView, headImageView,
          singleMsgReadTv, sendTime);
    }
    // Example: a root that has U but not p1 yields the prefix followed by the resource name of
    // R.id.p1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
