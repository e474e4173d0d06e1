/*
 * Binds the avatar registration layout. inflate creates the tree and delegates to bind. bind
 * resolves eight required views by id in a fixed order: avatarImage1 to avatarImage5, then
 * textLabel1, uploadText and tvSkip. The first absent id stops the search and is named in a
 * NullPointerException. When all eight are present, they go into public final fields, and the root
 * is cast to ConstraintLayout for getRoot.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

/**
 * View binding of R.layout.fragment_register_avatar (注册：头像).
 */
public final class FragmentRegisterAvatarBinding implements ViewBinding {
  /**
   * Held privately; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage1;

  @NonNull
  public final ImageView avatarImage2;

  @NonNull
  public final ImageView avatarImage3;

  @NonNull
  public final ImageView avatarImage4;

  @NonNull
  public final ImageView avatarImage5;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final TextView tvSkip;

  private FragmentRegisterAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage1, @NonNull ImageView avatarImage2, @NonNull ImageView avatarImage3, @NonNull ImageView avatarImage4, @NonNull ImageView avatarImage5, @NonNull TextView textLabel1, @NonNull TextView uploadText, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.avatarImage1 = avatarImage1;
    this.avatarImage2 = avatarImage2;
    this.avatarImage3 = avatarImage3;
    this.avatarImage4 = avatarImage4;
    this.avatarImage5 = avatarImage5;
    this.textLabel1 = textLabel1;
    this.uploadText = uploadText;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params until
    // the tree is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.fragment_register_avatar, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAvatarBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and falls through to the error path, with id
    // naming the failed lookup.
    missingId: {
      id = R.id.avatar_image1;
      // The search covers the root's descendants and never matches the root view itself.
      ImageView avatarImage1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage1 == null) {
        break missingId;
      }

      id = R.id.avatar_image2;
      ImageView avatarImage2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage2 == null) {
        break missingId;
      }

      id = R.id.avatar_image3;
      ImageView avatarImage3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage3 == null) {
        break missingId;
      }

      id = R.id.avatar_image4;
      ImageView avatarImage4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage4 == null) {
        break missingId;
      }

      id = R.id.avatar_image5;
      ImageView avatarImage5 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage5 == null) {
        break missingId;
      }

      id = R.id.text_label1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.upload_text;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new FragmentRegisterAvatarBinding((ConstraintLayout) rootView, avatarImage1, avatarImage2, avatarImage3, avatarImage4, avatarImage5, textLabel1, uploadText, tvSkip);
    }
    // Example: if only avatar_image3 is absent, avatar_image1 and avatar_image2 resolve and the
    // message names avatar_image3 by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
