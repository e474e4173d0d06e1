/*
 * Gives typed references to the views of the chat screen layout, so callers need no repeated
 * findViewById calls. Either inflate overload builds the layout detached, can add it to a parent,
 * and then hands the root to bind. bind looks up the required children in a fixed order and either
 * builds the binding or throws, naming the first view it cannot find. The root view must be an
 * RSoftInputLayout, and it is exposed both as root and as softInputLayout.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.base.widget.recyclerview.DragRecyclerView;
import com.talreren.message.R;
import com.talreren.message.ui.chat.widget.footer.ChatFooterBar;
import com.talreren.message.ui.chat.widget.footer.ChatFooterContent;
import com.talreren.message.ui.chat.widget.footer.RSoftInputLayout;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  public final RSoftInputLayout root;

  @NonNull
  public final ChatFooterBar footerBar;

  @NonNull
  public final ChatFooterContent footerContent;

  @NonNull
  public final DragRecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Points at the same object as root, because bind passes the cast root view for both arguments.
   */
  @NonNull
  public final RSoftInputLayout softInputLayout;

  public FragmentChatBinding(@NonNull RSoftInputLayout root, @NonNull ChatFooterBar footerBar,
      @NonNull ChatFooterContent footerContent, @NonNull DragRecyclerView recyclerView,
      @NonNull TextView textView, @NonNull FrameLayout frameLayout,
      @NonNull RSoftInputLayout softInputLayout) {
    this.root = root;
    this.footerBar = footerBar;
    this.footerContent = footerContent;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.softInputLayout = softInputLayout;
  }

  @Override
  @NonNull
  public RSoftInputLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets parent supply layout
    // params while bind still gets the layout's own root. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the labelled block is left,
    // id still holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.footer_bar;
      ChatFooterBar footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.footer_content;
      ChatFooterContent footerContent = ViewBindings.findChildViewById(rootView, id);
      if (footerContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DragRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.chat_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.chat_frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not an RSoftInputLayout.
      RSoftInputLayout softInputLayout = (RSoftInputLayout) rootView;

      return new FragmentChatBinding((RSoftInputLayout) rootView, footerBar, footerContent,
          recyclerView, textView, frameLayout, softInputLayout);
    }
    // Reached only through break. For example, if footer_bar is found but footer_content is not,
    // id holds R.id.footer_content and the message names that resource. Lookups after the first
    // missing view are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
