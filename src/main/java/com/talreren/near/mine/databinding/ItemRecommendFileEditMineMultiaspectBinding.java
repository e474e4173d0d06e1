/*
 * Binds layout R.layout.r0 to typed public fields: a title, a pronoun text, a card container, and
 * four numbered photo slots of nine views each. The inflate overloads create the tree and pass it
 * to bind. bind looks up 39 required ids in field order, from the title through slot 4, and throws
 * on the first one that is missing. The LinearLayout root fills both rootView and
 * multiaspectLayout, so those two fields are one object, and the 41 constructor parameters must
 * stay in the same order as the fields.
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

import com.talreren.near.mine.R;

/**
 * View binding for R.layout.r0 (item_recommend_file_edit_mine_multiaspect), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendFileEditMineMultiaspectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Never looked up in bind: it receives the root view itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout multiaspectLayout;

  /**
   * First id checked in bind, so if it is absent the message names it before any photo view.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pronounText;

  /**
   * A FrameLayout; a view with this id but another class fails in bind with a ClassCastException
   * rather than the missing-view message.
   */
  @NonNull
  public final FrameLayout cardContainer;

  /**
   * Start of slot 1, whose nine views run from photo1Image to photo1ClickTarget. Slots 2 to 4
   * repeat the same nine types in the same order, so a change to one slot's layout views usually
   * means matching changes in the fields, constructor and bind.
   */
  @NonNull
  public final ImageView photo1Image;

  @NonNull
  public final ImageView photo1EmptyIcon;

  @NonNull
  public final TextView photo1EmptyHint;

  @NonNull
  public final LinearLayout photo1Container;

  @NonNull
  public final ImageView photo1TagImage;

  @NonNull
  public final TextView photo1Label;

  @NonNull
  public final ImageView photo1TypeBadge;

  @NonNull
  public final ImageView photo1StatusBadge;

  /**
   * Typed as plain View, so any view class with this id passes bind; only its presence is checked.
   */
  @NonNull
  public final View photo1ClickTarget;

  /**
   * Start of slot 2, with the same nine views and types as slot 1.
   */
  @NonNull
  public final ImageView photo2Image;

  @NonNull
  public final ImageView photo2EmptyIcon;

  @NonNull
  public final TextView photo2EmptyHint;

  @NonNull
  public final LinearLayout photo2Container;

  @NonNull
  public final ImageView photo2TagImage;

  @NonNull
  public final TextView photo2Label;

  @NonNull
  public final ImageView photo2TypeBadge;

  @NonNull
  public final ImageView photo2StatusBadge;

  @NonNull
  public final View photo2ClickTarget;

  /**
   * Start of slot 3, with the same nine views and types as slot 1.
   */
  @NonNull
  public final ImageView photo3Image;

  @NonNull
  public final ImageView photo3EmptyIcon;

  @NonNull
  public final TextView photo3EmptyHint;

  @NonNull
  public final LinearLayout photo3Container;

  @NonNull
  public final ImageView photo3TagImage;

  @NonNull
  public final TextView photo3Label;

  @NonNull
  public final ImageView photo3TypeBadge;

  @NonNull
  public final ImageView photo3StatusBadge;

  @NonNull
  public final View photo3ClickTarget;

  /**
   * Start of slot 4, the last group that bind checks.
   */
  @NonNull
  public final ImageView photo4Image;

  @NonNull
  public final ImageView photo4EmptyIcon;

  @NonNull
  public final TextView photo4EmptyHint;

  @NonNull
  public final LinearLayout photo4Container;

  @NonNull
  public final ImageView photo4TagImage;

  @NonNull
  public final TextView photo4Label;

  @NonNull
  public final ImageView photo4TypeBadge;

  @NonNull
  public final ImageView photo4StatusBadge;

  @NonNull
  public final View photo4ClickTarget;

  /**
   * Private and positional: bind passes the 41 arguments in this exact order. Because many
   * neighbouring parameters share a type, swapping two of them still compiles but puts views in
   * the wrong fields.
   */
  private ItemRecommendFileEditMineMultiaspectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout multiaspectLayout,
      @NonNull TextView titleText,
      @NonNull TextView pronounText,
      @NonNull FrameLayout cardContainer,
      @NonNull ImageView photo1Image,
      @NonNull ImageView photo1EmptyIcon,
      @NonNull TextView photo1EmptyHint,
      @NonNull LinearLayout photo1Container,
      @NonNull ImageView photo1TagImage,
      @NonNull TextView photo1Label,
      @NonNull ImageView photo1TypeBadge,
      @NonNull ImageView photo1StatusBadge,
      @NonNull View photo1ClickTarget,
      @NonNull ImageView photo2Image,
      @NonNull ImageView photo2EmptyIcon,
      @NonNull TextView photo2EmptyHint,
      @NonNull LinearLayout photo2Container,
      @NonNull ImageView photo2TagImage,
      @NonNull TextView photo2Label,
      @NonNull ImageView photo2TypeBadge,
      @NonNull ImageView photo2StatusBadge,
      @NonNull View photo2ClickTarget,
      @NonNull ImageView photo3Image,
      @NonNull ImageView photo3EmptyIcon,
      @NonNull TextView photo3EmptyHint,
      @NonNull LinearLayout photo3Container,
      @NonNull ImageView photo3TagImage,
      @NonNull TextView photo3Label,
      @NonNull ImageView photo3TypeBadge,
      @NonNull ImageView photo3StatusBadge,
      @NonNull View photo3ClickTarget,
      @NonNull ImageView photo4Image,
      @NonNull ImageView photo4EmptyIcon,
      @NonNull TextView photo4EmptyHint,
      @NonNull LinearLayout photo4Container,
      @NonNull ImageView photo4TagImage,
      @NonNull TextView photo4Label,
      @NonNull ImageView photo4TypeBadge,
      @NonNull ImageView photo4StatusBadge,
      @NonNull View photo4ClickTarget) {
    // Assignments follow the parameter order one to one; rootView and multiaspectLayout receive
    // the same object.
    this.rootView = rootView;
    this.multiaspectLayout = multiaspectLayout;
    this.titleText = titleText;
    this.pronounText = pronounText;
    this.cardContainer = cardContainer;
    this.photo1Image = photo1Image;
    this.photo1EmptyIcon = photo1EmptyIcon;
    this.photo1EmptyHint = photo1EmptyHint;
    this.photo1Container = photo1Container;
    this.photo1TagImage = photo1TagImage;
    this.photo1Label = photo1Label;
    this.photo1TypeBadge = photo1TypeBadge;
    this.photo1StatusBadge = photo1StatusBadge;
    this.photo1ClickTarget = photo1ClickTarget;
    this.photo2Image = photo2Image;
    this.photo2EmptyIcon = photo2EmptyIcon;
    this.photo2EmptyHint = photo2EmptyHint;
    this.photo2Container = photo2Container;
    this.photo2TagImage = photo2TagImage;
    this.photo2Label = photo2Label;
    this.photo2TypeBadge = photo2TypeBadge;
    this.photo2StatusBadge = photo2StatusBadge;
    this.photo2ClickTarget = photo2ClickTarget;
    this.photo3Image = photo3Image;
    this.photo3EmptyIcon = photo3EmptyIcon;
    this.photo3EmptyHint = photo3EmptyHint;
    this.photo3Container = photo3Container;
    this.photo3TagImage = photo3TagImage;
    this.photo3Label = photo3Label;
    this.photo3TypeBadge = photo3TypeBadge;
    this.photo3StatusBadge = photo3StatusBadge;
    this.photo3ClickTarget = photo3ClickTarget;
    this.photo4Image = photo4Image;
    this.photo4EmptyIcon = photo4EmptyIcon;
    this.photo4EmptyHint = photo4EmptyHint;
    this.photo4Container = photo4Container;
    this.photo4TagImage = photo4TagImage;
    this.photo4Label = photo4Label;
    this.photo4TypeBadge = photo4TypeBadge;
    this.photo4StatusBadge = photo4StatusBadge;
    this.photo4ClickTarget = photo4ClickTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFileEditMineMultiaspectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFileEditMineMultiaspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done below on request and calls
    // addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFileEditMineMultiaspectBinding bind(@NonNull View rootView) {
    int id;
    // All 39 lookups share one labeled block, and the first null breaks out with id still set. For
    // example, if only photo3Label is absent, the first 29 checks pass and the message names
    // photo3Label, while the last ten are never searched.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pronounText;
      TextView pronounText = ViewBindings.findChildViewById(rootView, id);
      if (pronounText == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // Slot 1 lookups begin here, after the three header views, in the same order as the fields.
      id = R.id.photo1Image;
      ImageView photo1Image = ViewBindings.findChildViewById(rootView, id);
      if (photo1Image == null) {
        break missingId;
      }

      id = R.id.photo1EmptyIcon;
      ImageView photo1EmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (photo1EmptyIcon == null) {
        break missingId;
      }

      id = R.id.photo1EmptyHint;
      TextView photo1EmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (photo1EmptyHint == null) {
        break missingId;
      }

      id = R.id.photo1Container;
      LinearLayout photo1Container = ViewBindings.findChildViewById(rootView, id);
      if (photo1Container == null) {
        break missingId;
      }

      id = R.id.photo1TagImage;
      ImageView photo1TagImage = ViewBindings.findChildViewById(rootView, id);
      if (photo1TagImage == null) {
        break missingId;
      }

      id = R.id.photo1Label;
      TextView photo1Label = ViewBindings.findChildViewById(rootView, id);
      if (photo1Label == null) {
        break missingId;
      }

      id = R.id.photo1TypeBadge;
      ImageView photo1TypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo1TypeBadge == null) {
        break missingId;
      }

      id = R.id.photo1StatusBadge;
      ImageView photo1StatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo1StatusBadge == null) {
        break missingId;
      }

      // The click target is the last view of each slot, so a missing click target is reported only
      // after that slot's other eight views were found.
      id = R.id.photo1ClickTarget;
      View photo1ClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (photo1ClickTarget == null) {
        break missingId;
      }

      // Slot 2 lookups, in the same order as slot 1.
      id = R.id.photo2Image;
      ImageView photo2Image = ViewBindings.findChildViewById(rootView, id);
      if (photo2Image == null) {
        break missingId;
      }

      id = R.id.photo2EmptyIcon;
      ImageView photo2EmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (photo2EmptyIcon == null) {
        break missingId;
      }

      id = R.id.photo2EmptyHint;
      TextView photo2EmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (photo2EmptyHint == null) {
        break missingId;
      }

      id = R.id.photo2Container;
      LinearLayout photo2Container = ViewBindings.findChildViewById(rootView, id);
      if (photo2Container == null) {
        break missingId;
      }

      id = R.id.photo2TagImage;
      ImageView photo2TagImage = ViewBindings.findChildViewById(rootView, id);
      if (photo2TagImage == null) {
        break missingId;
      }

      id = R.id.photo2Label;
      TextView photo2Label = ViewBindings.findChildViewById(rootView, id);
      if (photo2Label == null) {
        break missingId;
      }

      id = R.id.photo2TypeBadge;
      ImageView photo2TypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo2TypeBadge == null) {
        break missingId;
      }

      id = R.id.photo2StatusBadge;
      ImageView photo2StatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo2StatusBadge == null) {
        break missingId;
      }

      id = R.id.photo2ClickTarget;
      View photo2ClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (photo2ClickTarget == null) {
        break missingId;
      }

      // Slot 3 lookups, in the same order as slot 1.
      id = R.id.photo3Image;
      ImageView photo3Image = ViewBindings.findChildViewById(rootView, id);
      if (photo3Image == null) {
        break missingId;
      }

      id = R.id.photo3EmptyIcon;
      ImageView photo3EmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (photo3EmptyIcon == null) {
        break missingId;
      }

      id = R.id.photo3EmptyHint;
      TextView photo3EmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (photo3EmptyHint == null) {
        break missingId;
      }

      id = R.id.photo3Container;
      LinearLayout photo3Container = ViewBindings.findChildViewById(rootView, id);
      if (photo3Container == null) {
        break missingId;
      }

      id = R.id.photo3TagImage;
      ImageView photo3TagImage = ViewBindings.findChildViewById(rootView, id);
      if (photo3TagImage == null) {
        break missingId;
      }

      id = R.id.photo3Label;
      TextView photo3Label = ViewBindings.findChildViewById(rootView, id);
      if (photo3Label == null) {
        break missingId;
      }

      id = R.id.photo3TypeBadge;
      ImageView photo3TypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo3TypeBadge == null) {
        break missingId;
      }

      id = R.id.photo3StatusBadge;
      ImageView photo3StatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo3StatusBadge == null) {
        break missingId;
      }

      id = R.id.photo3ClickTarget;
      View photo3ClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (photo3ClickTarget == null) {
        break missingId;
      }

      // Slot 4 lookups, the last group in the block.
      id = R.id.photo4Image;
      ImageView photo4Image = ViewBindings.findChildViewById(rootView, id);
      if (photo4Image == null) {
        break missingId;
      }

      id = R.id.photo4EmptyIcon;
      ImageView photo4EmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (photo4EmptyIcon == null) {
        break missingId;
      }

      id = R.id.photo4EmptyHint;
      TextView photo4EmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (photo4EmptyHint == null) {
        break missingId;
      }

      id = R.id.photo4Container;
      LinearLayout photo4Container = ViewBindings.findChildViewById(rootView, id);
      if (photo4Container == null) {
        break missingId;
      }

      id = R.id.photo4TagImage;
      ImageView photo4TagImage = ViewBindings.findChildViewById(rootView, id);
      if (photo4TagImage == null) {
        break missingId;
      }

      id = R.id.photo4Label;
      TextView photo4Label = ViewBindings.findChildViewById(rootView, id);
      if (photo4Label == null) {
        break missingId;
      }

      id = R.id.photo4TypeBadge;
      ImageView photo4TypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo4TypeBadge == null) {
        break missingId;
      }

      id = R.id.photo4StatusBadge;
      ImageView photo4StatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (photo4StatusBadge == null) {
        break missingId;
      }

      // Last lookup in bind; once it passes, every required view has been found.
      id = R.id.photo4ClickTarget;
      View photo4ClickTarget = ViewBindings.findChildViewById(rootView, id);
      if (photo4ClickTarget == null) {
        break missingId;
      }

      // The root is cast twice, for rootView and multiaspectLayout, and throws ClassCastException
      // if it is not a LinearLayout. The remaining arguments follow the constructor's order
      // exactly.
      return new ItemRecommendFileEditMineMultiaspectBinding((LinearLayout) rootView, (LinearLayout) rootView, titleText, pronounText, cardContainer, photo1Image, photo1EmptyIcon, photo1EmptyHint, photo1Container, photo1TagImage, photo1Label, photo1TypeBadge, photo1StatusBadge, photo1ClickTarget, photo2Image, photo2EmptyIcon, photo2EmptyHint, photo2Container, photo2TagImage, photo2Label, photo2TypeBadge, photo2StatusBadge, photo2ClickTarget, photo3Image, photo3EmptyIcon, photo3EmptyHint, photo3Container, photo3TagImage, photo3Label, photo3TypeBadge, photo3StatusBadge, photo3ClickTarget, photo4Image, photo4EmptyIcon, photo4EmptyHint, photo4Container, photo4TagImage, photo4Label, photo4TypeBadge, photo4StatusBadge, photo4ClickTarget);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:id/entry
    // name, so the exception names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
