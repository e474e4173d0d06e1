/*
 * Binds a LinearLayout-rooted chat row that must contain two ImageViews and a TextView. The root
 * also serves as the constructor's llBubble argument. The inflate overloads end in bind, which
 * casts the root first, then looks up the three children in order and throws on the first one
 * missing. Only the root is stored.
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

public final class MessageChatRowExpressionReceiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageChatRowExpressionReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBubble, @NonNull ImageView resendView,
      @NonNull ImageView messageContent, @NonNull TextView tvTran) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowExpressionReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowExpressionReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the LinearLayout root is returned. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowExpressionReceiveBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // The root doubles as llBubble, and casting it here, before any id is assigned, means a
      // wrong root type throws ClassCastException before any lookup.
      LinearLayout llBubble = (LinearLayout) rootView;

      // Each assignment to id precedes its lookup, so a break reports the child that just failed.
      // A row missing only the text view, for example, reports R.id.B1.
      id = R.id.U;
      ImageView resendView = ViewBindings.findChildViewById(rootView, id);
      if (resendView == null) {
        break missingId;
      }

      id = R.id.Z0;
      ImageView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView tvTran = ViewBindings.findChildViewById(rootView, id);
      if (tvTran == null) {
        break missingId;
      }

      return new MessageChatRowExpressionReceiveBinding((LinearLayout) rootView, llBubble,
          resendView, messageContent, tvTran);
    }
    // Reached only through a break, when id holds the failing child's id, which is resolved to its
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
