/*
 * inflate builds the layout's view tree and passes it to bind. bind looks up nine required child
 * views by id in a fixed order and stores them in final fields. It fails fast: the first missing
 * id ends the lookups and is reported by resource name, and only a complete set reaches the
 * constructor. getRoot returns the root, cast to ConstraintLayout.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

/**
 * View binding of R.layout.fragment_register_about_me (注册：关于我).
 */
public final class FragmentRegisterAboutMeBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView tvSkip;

  private FragmentRegisterAboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textLabel1, @NonNull TextView textLabel2, @NonNull LinearLayout contentLayout, @NonNull EditText editText, @NonNull TextView textLabel5, @NonNull TextView button, @NonNull FrameLayout frameLayout, @NonNull TextView textLabel4, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.contentLayout = contentLayout;
    this.editText = editText;
    this.textLabel5 = textLabel5;
    this.button = button;
    this.frameLayout = frameLayout;
    this.textLabel4 = textLabel4;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build layout params from the root's
    // layout attributes, while the add itself happens below.
    View root = inflater.inflate(R.layout.fragment_register_about_me, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAboutMeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block for the error path, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.text_label1;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself.
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.text_label2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_label5;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.text_label4;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // This line is reached only when all nine views were found; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRegisterAboutMeBinding((ConstraintLayout) rootView, textLabel1, textLabel2, contentLayout, editText, textLabel5, button, frameLayout, textLabel4, tvSkip);
    }
    // Example: with edit_text absent, the text_label1, text_label2 and content_layout lookups
    // pass, id is left as R.id.edit_text, and the message ends with that resource's full name, in
    // package:id/edit_text form.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces as a NullPointerException, so callers that catch only other
    // exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
