/*
 * Binds a layout whose root is a single TextView. That same view is also the constructor's
 * tvMsgCopy argument. The inflate overloads pass the root to bind, which rejects null, casts it
 * and wraps it. getRoot returns it typed as TextView.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.message.R;

public final class MessageChatItemCopyPopupWindowBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public MessageChatItemCopyPopupWindowBinding(@NonNull TextView rootView,
      @NonNull TextView tvMsgCopy) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatItemCopyPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatItemCopyPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the TextView itself. It is attached to parent only on request,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatItemCopyPopupWindowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts below, because casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root view is itself the text view, so one cast serves both
    // arguments.
    TextView tvMsgCopy = (TextView) rootView;

    return new MessageChatItemCopyPopupWindowBinding((TextView) rootView, tvMsgCopy);
  }
}
