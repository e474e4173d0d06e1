/*
 * Binds the views of layout R.layout.q0 to typed public fields under a ConstraintLayout root. Both
 * inflate overloads create the tree from that layout and hand it to bind. bind looks up five
 * required children in a fixed order and throws on the first one it cannot find.
 */
package com.talreren.near.mine.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.talreren.business.widget.FlagLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

/**
 * View binding for R.layout.q0 (item_recommend_file_edit_head), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendFileEditHeadBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, this root must be a ConstraintLayout, which bind
   * enforces by casting.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView avatarBadge;

  @NonNull
  public final TextView avatarTipsText;

  @NonNull
  public final TextView nicknameText;

  /**
   * The business FlagLayout widget; a view with this id but another class fails in bind with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final FlagLayout userFlag;

  private ItemRecommendFileEditHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage,
      @NonNull ImageView avatarBadge,
      @NonNull TextView avatarTipsText,
      @NonNull TextView nicknameText,
      @NonNull FlagLayout userFlag) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarBadge = avatarBadge;
    this.avatarTipsText = avatarTipsText;
    this.nicknameText = nicknameText;
    this.userFlag = userFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFileEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFileEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFileEditHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching. For example, if avatarBadge is absent, only the
    // avatarImage check passes first and userFlag is never searched.
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarBadge;
      ImageView avatarBadge = ViewBindings.findChildViewById(rootView, id);
      if (avatarBadge == null) {
        break missingId;
      }

      id = R.id.avatarTipsText;
      TextView avatarTipsText = ViewBindings.findChildViewById(rootView, id);
      if (avatarTipsText == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.userFlag;
      FlagLayout userFlag = ViewBindings.findChildViewById(rootView, id);
      if (userFlag == null) {
        break missingId;
      }

      // Only reached after all five lookups found their views. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemRecommendFileEditHeadBinding((ConstraintLayout) rootView, avatarImage, avatarBadge, avatarTipsText, nicknameText, userFlag);
    }
    // Reached only through a break; id still holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
