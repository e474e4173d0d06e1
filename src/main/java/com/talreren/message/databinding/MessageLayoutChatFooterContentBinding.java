/*
 * Binds a layout whose FrameLayout root must contain one ExpressionLayout; only the root is kept
 * as a field. bind resolves that child and throws with its id's resource name when it is absent.
 * inflate creates the view tree before binding it.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;
import com.talreren.message.ui.chat.widget.expression.ExpressionLayout;

public final class MessageLayoutChatFooterContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public MessageLayoutChatFooterContentBinding(@NonNull FrameLayout rootView,
      @NonNull ExpressionLayout expressionByEmoji, @NonNull FrameLayout footerContentLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutChatFooterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutChatFooterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout root that bind casts, rather than
    // parent. Attaching by hand requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutChatFooterContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.E;
      ExpressionLayout expressionByEmoji = ViewBindings.findChildViewById(rootView, id);
      if (expressionByEmoji == null) {
        break missingId;
      }

      // The root is cast only after the child is found. It is then passed twice, once as rootView
      // and once as the layout argument.
      FrameLayout footerContentLayout = (FrameLayout) rootView;
      return new MessageLayoutChatFooterContentBinding(footerContentLayout, expressionByEmoji,
          footerContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
