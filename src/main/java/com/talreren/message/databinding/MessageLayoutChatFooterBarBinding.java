/*
 * Binds a ConstraintLayout-rooted bar that holds a text button, an edit text, three images and a
 * FrameLayout container, exposing each under field names that differ from the constructor's
 * parameter names. inflate produces the view tree and hands it to bind. bind resolves six children
 * in a fixed order and throws with the first missing id's resource name. The constructor maps
 * parameters to fields by position, so the argument order in bind and the assignments in the
 * constructor must stay in step.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class MessageLayoutChatFooterBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final FrameLayout expressionContainer;

  @NonNull
  public final ImageView imgExpression;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView imgVideoCall;

  /**
   * The mapping is: sendText becomes btnSend, inputEdit becomes edtMessage, emojiButton becomes
   * imgExpression, addButton becomes imgPicture, and voiceButton becomes imgVideoCall. The three
   * ImageView parameters share a type, so reordering them would still compile but would bind the
   * wrong views.
   */
  public MessageLayoutChatFooterBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sendText, @NonNull EditText inputEdit, @NonNull ImageView emojiButton,
      @NonNull ImageView addButton, @NonNull ImageView voiceButton,
      @NonNull FrameLayout expressionContainer, @NonNull ConstraintLayout footerBarLayout) {
    this.rootView = rootView;
    this.btnSend = sendText;
    this.edtMessage = inputEdit;
    this.imgExpression = emojiButton;
    this.imgPicture = addButton;
    this.imgVideoCall = voiceButton;
    this.expressionContainer = expressionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutChatFooterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutChatFooterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the bar's own root for bind to use. Attaching afterwards
    // means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutChatFooterBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in constructor-argument order, and the first one that returns null leaves the
      // block with id still set. For example, a missing edit text yields the resource name of
      // R.id.D.
      id = R.id.q;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.D;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.N;
      ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.f0;
      FrameLayout expressionContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressionContainer == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a missing child is reported before a wrong root
      // type is.
      ConstraintLayout footerBarLayout = (ConstraintLayout) rootView;
      return new MessageLayoutChatFooterBarBinding(footerBarLayout, sendText, inputEdit,
          emojiButton, addButton, voiceButton, expressionContainer, footerBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
