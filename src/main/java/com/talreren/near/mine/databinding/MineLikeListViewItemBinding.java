/*
 * Keeps typed references to the views of one row layout so callers skip repeated id lookups. Both
 * inflate overloads load R.layout.J0 and hand the root to bind. bind looks up eight required
 * children by id in a fixed order and stops at the first one that is absent. Only when all eight
 * are found does it build the binding, whose getRoot returns the row's ConstraintLayout.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.FlagLayout;
import com.talreren.near.mine.R;

public final class MineLikeListViewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  /**
   * Holds the image found under R.id.M0, which bind passes in as the constructor's secondImage
   * argument.
   */
  @NonNull
  public final AppCompatImageView iconOnline;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final FlagLayout flagLayout;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the text view found under R.id.h2, which bind passes in as subtitleText.
   */
  @NonNull
  public final TextView memberName;

  @NonNull
  public final View divider;

  /**
   * Stores the views as given, without checks, so anyone building this directly must pass the
   * non-null views that bind would find.
   */
  public MineLikeListViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull FlagLayout flagLayout,
      @NonNull AppCompatImageView fourthImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.iconOnline = secondImage;
    this.thirdImage = thirdImage;
    this.flagLayout = flagLayout;
    this.fourthImage = fourthImage;
    this.titleText = titleText;
    this.memberName = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLikeListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's own layout attributes get no parent layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLikeListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.J0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLikeListViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block leaves id holding the lookup that failed; the normal exit is the
    // return inside it.
    missingId: {
      id = R.id.E;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.M0;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.Z0;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.K1;
      FlagLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      id = R.id.O1;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.g2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.h2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.K3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new MineLikeListViewItemBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, flagLayout, fourthImage, titleText, subtitleText, divider);
    }
    // getResourceName turns the failing id into its full resource name for the message. For
    // example, a failed K1 lookup reports the name of R.id.K1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
