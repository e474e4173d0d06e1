/*
 * Binds the item layout R.layout.t0 to a FrameLayout root once nine child views are found, using
 * the same ids and view types as ItemRecommendFileEditPhoto2Binding. Either inflate overload
 * inflates and then calls bind. bind checks each id in turn and throws on the first missing one;
 * otherwise it builds a binding that holds only the root.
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

public final class ItemRecommendFileEditPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Only rootView is kept; the nine children are required as arguments yet are not stored in any
   * field.
   */
  public ItemRecommendFileEditPhotoBinding(@NonNull FrameLayout rootView,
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
  public static ItemRecommendFileEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is left detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFileEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root's layout params for that parent, while
    // inflate still returns the root itself, which bind must receive.
    View root = inflater.inflate(R.layout.t0, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView on it throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched for the ids. Lookup order decides which id is
   * reported when several are missing: if only G2 and r5 are absent, the message names G2.
   */
  @NonNull
  public static ItemRecommendFileEditPhotoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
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

      // Requires rootView to be a FrameLayout; any other root fails this cast with
      // ClassCastException.
      return new ItemRecommendFileEditPhotoBinding((FrameLayout) rootView, cover, delete, infoLayout,
          logoImage, mTitle, parseInfoLayout, parseLayout, parseText, timeText);
    }
    // The numeric id is turned into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
