/*
 * Binds the send-message bar layout: a ConstraintLayout root holding an EditText, a
 * UniversalDrawableTextView and a plain View, each exposed as a final field. inflate builds the
 * layout detached, can add it to parent, and then calls bind. bind looks up the three children in
 * order and either returns a binding with every field set or throws NullPointerException naming
 * the first absent ID.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class LayoutMatchSendMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final UniversalDrawableTextView sendTextView;

  @NonNull
  public final View topLineView;

  public LayoutMatchSendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull UniversalDrawableTextView sendTextView,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.editText = editText;
    this.sendTextView = sendTextView;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_match_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchSendMessageBinding bind(@NonNull View rootView) {
    int id;
    // The checks run edit_text, then send_text_view, then top_line_view. id is updated before each
    // one, so the exception reports the first lookup that returned null; for example,
    // top_line_view when the other two exist.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.send_text_view;
      UniversalDrawableTextView sendTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutMatchSendMessageBinding((ConstraintLayout) rootView, editText, sendTextView,
          topLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
