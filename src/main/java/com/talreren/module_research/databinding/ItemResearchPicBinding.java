/*
 * Binds the view tree of layout R.layout.g to typed fields, so callers reach its children without
 * repeated lookups. Callers either use inflate, which builds the tree and then hands it to bind,
 * or call bind on a tree they already hold. bind checks fourteen child ids in a fixed order and
 * stops at the first one absent. The object keeps the ConstraintLayout root and eight of the
 * children in public final fields, and getRoot returns that same root.
 */
package com.talreren.module_research.databinding;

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

import com.talreren.business.widget.FlagLayout;
import com.talreren.common.widget.BoldTextView;
import com.talreren.module_research.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class ItemResearchPicBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the passed view to this type, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FlagLayout flagLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final BoldTextView titleText;

  @NonNull
  public final BoldTextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final BoldTextView labelText;

  @NonNull
  public final View dividerView;

  /**
   * Arguments are positional and several share a type. Swapping two ImageView or BoldTextView
   * arguments still compiles but wires the wrong view, so the call at the end of bind must keep
   * this exact order.
   */
  public ItemResearchPicBinding(@NonNull ConstraintLayout rootView, @NonNull FlagLayout flagLayout,
      @NonNull ImageView iconImage, @NonNull ImageView coverImage, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull TextView firstInfoText, @NonNull TextView secondInfoText,
      @NonNull BoldTextView titleText, @NonNull BoldTextView subtitleText,
      @NonNull UniversalDrawableTextView tagText, @NonNull TextView descriptionText,
      @NonNull BoldTextView labelText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.flagLayout = flagLayout;
    this.iconImage = iconImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent, which bind needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.g, parent, false);
    // Attaching by hand keeps the returned root unchanged. Passing true with a null parent throws
    // a NullPointerException at this point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchPicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Example: if R.id.c is found but R.id.f is not, id still holds R.id.f when the block is left.
    // The lookups after it never run, and the message names R.id.f.
    missingId: {
      // Each null check exits at once, so a layout missing several ids reports only the first one
      // in this order.
      id = R.id.c;
      FlagLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.f;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.r;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.s;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.E;
      TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoText == null) {
        break missingId;
      }

      id = R.id.F;
      TextView secondInfoText = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoText == null) {
        break missingId;
      }

      id = R.id.N;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.O;
      BoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.P;
      UniversalDrawableTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.S;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.T;
      BoldTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.U;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even if every
      // child was found.
      return new ItemResearchPicBinding((ConstraintLayout) rootView, flagLayout, iconImage,
          coverImage, firstImage, secondImage, thirdImage, firstInfoText, secondInfoText,
          titleText, subtitleText, tagText, descriptionText, labelText, dividerView);
    }
    // This line is reached only through a break, so id is the id whose lookup returned null.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when bind runs, rather than later when one of the fields is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
