/*
 * Wraps a layout whose root is a LinearLayout holding one required text view, and exposes both as
 * typed fields. Callers either inflate through a LayoutInflater, which ends in bind, or call bind
 * on a root that is already inflated. bind looks up the child and fails at once, naming the
 * missing id's resource.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class MessageChatRowVipGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UniversalDrawableTextView vipGuideText;

  public MessageChatRowVipGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vipGuideLayout, @NonNull UniversalDrawableTextView vipGuideText) {
    this.rootView = rootView;
    this.vipGuideText = vipGuideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageChatRowVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageChatRowVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and that
    // root is what bind needs. Because the view is added by hand afterwards, attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageChatRowVipGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-child report.
      LinearLayout vipGuideLayout = (LinearLayout) rootView;
      id = R.id.j1;
      UniversalDrawableTextView vipGuideText = ViewBindings.findChildViewById(rootView, id);
      if (vipGuideText == null) {
        break missingId;
      }

      return new MessageChatRowVipGuideBinding(vipGuideLayout, vipGuideLayout, vipGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
