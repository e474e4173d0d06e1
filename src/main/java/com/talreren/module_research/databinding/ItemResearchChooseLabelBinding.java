/*
 * Binds a list item layout whose root is a ConstraintLayout. It exposes the root, an avatar, two
 * icons, a name label and a circular progress view. inflate builds the view tree and hands it to
 * bind, or bind wraps an existing view. bind checks five child ids in order and throws naming the
 * first one missing, so every field of a returned instance is non-null.
 */
package com.talreren.module_research.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.RoundImageView;
import com.talreren.module_research.R;
import com.talreren.module_research.widget.ColorCircleProgressView;

public final class ItemResearchChooseLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final BoldTextView nameText;

  @NonNull
  public final ColorCircleProgressView progressView;

  public ItemResearchChooseLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull RoundImageView avatarImage,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull BoldTextView nameText,
      @NonNull ColorCircleProgressView progressView) {
    // rootView and itemLayout receive the same object from bind, so changes through either field
    // affect one view.
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.avatarImage = avatarImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.nameText = nameText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchChooseLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchChooseLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is always the item root. This matters when the caller
    // attaches it itself, and a null parent with attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchChooseLabelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // itemLayout is the root itself and needs no lookup. The cast runs before any child is
      // checked, so a root that is not a ConstraintLayout throws ClassCastException immediately.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // findChildViewById looks only below rootView. An id carried by the root itself would not be
      // found here and would end binding with the missing-view error.
      id = R.id.j;
      RoundImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.k;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.S;
      BoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.V;
      // The generic return is cast to ColorCircleProgressView at assignment. A different view
      // class under R.id.V therefore throws ClassCastException instead of breaking out.
      ColorCircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new ItemResearchChooseLabelBinding((ConstraintLayout) rootView, itemLayout,
          avatarImage, iconOne, iconTwo, nameText, progressView);
    }
    // Reached only after a break, with id set to the first failed lookup. For example, if R.id.j
    // and R.id.k are found but R.id.p is not, the message names R.id.p.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
