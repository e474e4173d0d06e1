/*
 * Binds the tree of layout R.layout.h to typed fields. inflate builds the tree and passes it to
 * bind; bind can also take a tree built elsewhere. bind checks five child ids in order and throws
 * on the first one missing. The binding holds the ConstraintLayout root plus four children,
 * including a MarqueeLayout and a BoldTextView headline.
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
import com.talreren.common.widget.marquee.MarqueeLayout;
import com.talreren.module_research.R;

public final class ItemResearchPublishBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the passed view to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView entryImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MarqueeLayout marqueeLayout;

  @NonNull
  public final BoldTextView headlineText;

  /**
   * Arguments are matched by position, and three of them are ImageViews, so the order must match
   * the call in bind.
   */
  public ItemResearchPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView entryImage, @NonNull ImageView coverImage, @NonNull ImageView extraImage,
      @NonNull MarqueeLayout marqueeLayout, @NonNull BoldTextView headlineText) {
    this.rootView = rootView;
    this.entryImage = entryImage;
    this.coverImage = coverImage;
    this.marqueeLayout = marqueeLayout;
    this.headlineText = headlineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResearchPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResearchPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back. A non-null parent still
    // supplies that root's layout params.
    View root = inflater.inflate(R.layout.h, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResearchPublishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup, so a break always leaves behind the id that was not found;
      // later ids are not checked.
      id = R.id.g;
      ImageView entryImage = ViewBindings.findChildViewById(rootView, id);
      if (entryImage == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.o;
      ImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.t;
      MarqueeLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.Q;
      BoldTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemResearchPublishBinding((ConstraintLayout) rootView, entryImage, coverImage,
          extraImage, marqueeLayout, headlineText);
    }
    // Turns the failing id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
