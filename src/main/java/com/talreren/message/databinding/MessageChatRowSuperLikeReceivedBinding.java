/*
 * Inflates the chat row layout R.layout.K and verifies seven required children before wrapping it.
 * bind() looks up ids d and e first, then casts the root to LinearLayout, then checks U, f1, l1,
 * y1 and B1, stopping at the first absent one with a NullPointerException that names it. Unlike
 * the other children, the views found under d and e are kept as public fields next to the root.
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

public final class MessageChatRowSuperLikeReceivedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Set from the view found under R.id.e; assigned once in the constructor and never null after a
   * successful bind().
   */
  @NonNull
  public final View footerSpacer;

  /**
   * Set from the view found under R.id.d; like footerSpacer, it is fixed once construction
   * finishes.
   */
  @NonNull
  public final View headerSpacer;

  public MessageChatRowSuperLikeReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull View headerSpacer, @NonNull View footerSpacer, @NonNull LinearLayout newMsgTipView,
      @NonNull ImageView headImageView, @NonNull TextView msgContent,
      @NonNull ImageView replyImageView, @NonNull ImageView superLikeImageView,
      @NonNull TextView sendTime) {
    this.rootView = rootView;
    this.headerSpacer = headerSpacer;
    this.footerSpacer = footerSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowSuperLikeReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowSuperLikeReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the return value the row's own root, which is what bind() searches;
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowSuperLikeReceivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two plain View lookups come before the root cast, so a missing d or e is reported even
      // when the root is not a LinearLayout.
      id = R.id.d;
      View headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.e;
      View footerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      // Reached only after both spacers are found; throws ClassCastException if the root is some
      // other view type.
      LinearLayout newMsgTipView = (LinearLayout) rootView;
      id = R.id.U;
      ImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.f1;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.l1;
      ImageView replyImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyImageView == null) {
        break missingId;
      }

      id = R.id.y1;
      ImageView superLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (superLikeImageView == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      // Note the constructor takes headerSpacer before footerSpacer, matching the order in which
      // they were looked up.
      return new MessageChatRowSuperLikeReceivedBinding((LinearLayout) rootView, headerSpacer,
          footerSpacer, newMsgTipView, headImageView, msgContent, replyImageView,
          superLikeImageView, sendTime);
    }
    // Example: if d and e resolve but f1 does not, the message ends with the resource name of
    // R.id.f1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
