/*
 * Binds the item layout R.layout.u0, whose root is a FrameLayout, once nine child views are found
 * in it. Both inflate overloads end in bind. bind looks the ids up in a fixed order and throws on
 * the first one that is absent. Only when all nine are found does it call the constructor, which
 * keeps just the root for getRoot to return.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.RadioImageView;
import com.talreren.near.mine.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableLinearLayout;
import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ItemRecommendFileEditPhoto2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Takes every child that bind found but stores only rootView, so this binding exposes the root
   * alone. The child arguments serve only as proof that the layout held them.
   */
  public ItemRecommendFileEditPhoto2Binding(@NonNull FrameLayout rootView,
      @NonNull RadioImageView cover, @NonNull UniversalDrawableTextView delete,
      @NonNull LinearLayout infoLayout, @NonNull ImageView logoImage, @NonNull TextView mTitle,
      @NonNull FrameLayout parseInfoLayout, @NonNull UniversalDrawableLinearLayout parseLayout,
      @NonNull UniversalDrawableTextView parseText, @NonNull TextView timeText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFileEditPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFileEditPhoto2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent. Passing the parent still lets the root's layout params be built for
    // it.
    View root = inflater.inflate(R.layout.u0, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, not rootView itself. On the first
   * absent id, in the order below, this throws NullPointerException naming that id.
   */
  @NonNull
  public static ItemRecommendFileEditPhoto2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Worked case: if j0 and k0 are found but l0 is not, the break leaves id equal to R.id.l0, and
    // the message names that id.
    missingId: {
      id = R.id.j0;
      RadioImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.k0;
      UniversalDrawableTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.l0;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.G2;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.I2;
      FrameLayout parseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (parseInfoLayout == null) {
        break missingId;
      }

      id = R.id.J2;
      UniversalDrawableLinearLayout parseLayout = ViewBindings.findChildViewById(rootView, id);
      if (parseLayout == null) {
        break missingId;
      }

      id = R.id.K2;
      UniversalDrawableTextView parseText = ViewBindings.findChildViewById(rootView, id);
      if (parseText == null) {
        break missingId;
      }

      id = R.id.r5;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException even when every
      // child was found.
      return new ItemRecommendFileEditPhoto2Binding((FrameLayout) rootView, cover, delete,
          infoLayout, logoImage, mTitle, parseInfoLayout, parseLayout, parseText, timeText);
    }
    // Reached only by a break; getResourceName converts the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
