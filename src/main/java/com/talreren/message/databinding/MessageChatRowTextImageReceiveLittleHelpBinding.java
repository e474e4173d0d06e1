/*
 * Binds a chat-row layout whose root is a LinearLayout and keeps typed references to that root and
 * to one child view. Both inflate overloads pass the inflated root to bind. bind checks seven
 * required children in a fixed order and throws on the first one it cannot find, so a returned
 * binding never has a missing child.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.message.R;

public final class MessageChatRowTextImageReceiveLittleHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View maskView;

  public MessageChatRowTextImageReceiveLittleHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeader, @NonNull LinearLayout llRight, @NonNull ImageView ivInnerLevel,
      @NonNull View maskView, @NonNull RelativeLayout rlContainer, @NonNull BoldTextView tvSize,
      @NonNull TextView tvTopRight, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowTextImageReceiveLittleHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowTextImageReceiveLittleHelpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. Attaching is done separately
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.M, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowTextImageReceiveLittleHelpBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so a break out of this block leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.J;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }
      // The root is reused here rather than looked up, so a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      LinearLayout llRight = (LinearLayout) rootView;
      id = R.id.U;
      ImageView ivInnerLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivInnerLevel == null) {
        break missingId;
      }
      id = R.id.l0;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }
      id = R.id.H0;
      // The found view is cast to the declared type on assignment, so this id must name a
      // RelativeLayout, and the next id must name a BoldTextView.
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }
      id = R.id.K0;
      BoldTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }
      id = R.id.f1;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }
      id = R.id.B1;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new MessageChatRowTextImageReceiveLittleHelpBinding((LinearLayout) rootView, ivHeader,
          llRight, ivInnerLevel, maskView, rlContainer, tvSize, tvTopRight, tvUserName);
    }
    // The resource name of the first missing id goes into the exception message. For example, a
    // null result for R.id.H0 leaves id equal to R.id.H0, and that entry's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
