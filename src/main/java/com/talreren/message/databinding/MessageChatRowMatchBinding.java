/*
 * Inflates the chat row layout R.layout.H and binds it after making sure three children exist: ids
 * U, P0 (an SVGAImageView) and B1. inflate() creates the views and passes the root to bind().
 * bind() casts the root to LinearLayout and checks each id in turn, throwing a
 * NullPointerException that names the first one missing. The binding holds only the root.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.talreren.message.R;

public final class MessageChatRowMatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowMatchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newMsgTipView, @NonNull ImageView headImageView,
      @NonNull SVGAImageView animationView, @NonNull TextView sendTime) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached ensures bind() receives the row's root; the optional addView afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowMatchBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out with id still set to that step's id, so the error below
    // is specific to it.
    missingId: {
      LinearLayout newMsgTipView = (LinearLayout) rootView;
      id = R.id.U;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.P0;
      SVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      return new MessageChatRowMatchBinding((LinearLayout) rootView, newMsgTipView, headImageView,
          animationView, sendTime);
    }
    // If P0 cannot be found, the message names R.id.P0; a root that lacks U is reported before P0
    // is ever tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
