/*
 * Binds one FrameLayout-rooted view tree. inflate builds the hierarchy and passes its root to
 * bind, which resolves eight required children by ID in a fixed order. Five of those children are
 * included sub-layouts. Each is wrapped by its own binding type's bind as soon as it is found, and
 * the nested binding is stored instead of the raw view. The remaining fields hold two image views
 * and a text view, and all fields are final.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ActivityPsyTestResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding built from the child found under R.id.h; reach that sub-layout's views through
   * this object, not through the raw child.
   */
  @NonNull
  public final ItemPsyResultAttachModeBinding attachModeItem;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final ItemPsyResultDreamTypeBinding dreamTypeItem;

  @NonNull
  public final ItemPsyResultEmotionNeedBinding emotionNeedItem;

  @NonNull
  public final ItemPsyResultLifeAssignBinding lifeAssignItem;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final ItemPsyResultNatureTypeBinding natureTypeItem;

  @NonNull
  public final TextView textView;

  /**
   * Fields are assigned straight from the arguments, so imageOne and imageTwo hold the views
   * passed in as guideOne and guideTwo.
   */
  public ActivityPsyTestResultBinding(@NonNull FrameLayout rootView,
      @NonNull ItemPsyResultAttachModeBinding attachModeItem,
      @NonNull AppCompatImageView guideOne, @NonNull ItemPsyResultDreamTypeBinding dreamTypeItem,
      @NonNull ItemPsyResultEmotionNeedBinding emotionNeedItem,
      @NonNull ItemPsyResultLifeAssignBinding lifeAssignItem,
      @NonNull AppCompatImageView guideTwo, @NonNull ItemPsyResultNatureTypeBinding natureTypeItem,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.attachModeItem = attachModeItem;
    this.imageOne = guideOne;
    this.dreamTypeItem = dreamTypeItem;
    this.emotionNeedItem = emotionNeedItem;
    this.lifeAssignItem = lifeAssignItem;
    this.imageTwo = guideTwo;
    this.natureTypeItem = natureTypeItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsyTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsyTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout-param generation; attachment happens by hand below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.t, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsyTestResultBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves it naming the first child that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.h;
      // Looked up as a plain View because only its nested binding is kept; the null check must
      // come first, since this view is handed straight to the nested bind.
      View attachModeItem = ViewBindings.findChildViewById(rootView, id);
      if (attachModeItem == null) {
        break missingId;
      }
      // The wrap happens right away, so any exception thrown here propagates before the remaining
      // lookups run and before the missing-ID path is reached.
      ItemPsyResultAttachModeBinding binding_attachModeItem = ItemPsyResultAttachModeBinding.bind(attachModeItem);

      id = R.id.j;
      AppCompatImageView guideOne = ViewBindings.findChildViewById(rootView, id);
      if (guideOne == null) {
        break missingId;
      }

      id = R.id.d0;
      View dreamTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (dreamTypeItem == null) {
        break missingId;
      }
      ItemPsyResultDreamTypeBinding binding_dreamTypeItem = ItemPsyResultDreamTypeBinding.bind(dreamTypeItem);

      id = R.id.u0;
      View emotionNeedItem = ViewBindings.findChildViewById(rootView, id);
      if (emotionNeedItem == null) {
        break missingId;
      }
      ItemPsyResultEmotionNeedBinding binding_emotionNeedItem = ItemPsyResultEmotionNeedBinding.bind(emotionNeedItem);

      id = R.id.P1;
      View lifeAssignItem = ViewBindings.findChildViewById(rootView, id);
      if (lifeAssignItem == null) {
        break missingId;
      }
      ItemPsyResultLifeAssignBinding binding_lifeAssignItem = ItemPsyResultLifeAssignBinding.bind(lifeAssignItem);

      id = R.id.i2;
      AppCompatImageView guideTwo = ViewBindings.findChildViewById(rootView, id);
      if (guideTwo == null) {
        break missingId;
      }

      id = R.id.w2;
      View natureTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (natureTypeItem == null) {
        break missingId;
      }
      ItemPsyResultNatureTypeBinding binding_natureTypeItem = ItemPsyResultNatureTypeBinding.bind(natureTypeItem);

      id = R.id.f4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after every
      // child resolved.
      return new ActivityPsyTestResultBinding((FrameLayout) rootView, binding_attachModeItem,
          guideOne, binding_dreamTypeItem, binding_emotionNeedItem, binding_lifeAssignItem,
          guideTwo, binding_natureTypeItem, textView);
    }
    // Converts the last attempted ID to its resource name for the message; for example, a miss at
    // R.id.w2 reports that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
