/*
 * Binds a title layout whose root is a RelativeLayout containing two images, three text views and
 * a bottom view. inflate builds the tree and passes the root to bind, which searches for each
 * child in a fixed order and throws naming the first one missing. The root itself serves as the
 * title container, so bind passes the same object to the constructor twice, once as the root and
 * once as the container. bottomSpace is exposed as a public field alongside rootView.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class LayoutInfoCardTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed only as View, so whatever view has id R.id.W0 in the layout is accepted, whatever its
   * class.
   */
  @NonNull
  public final View bottomSpace;

  public LayoutInfoCardTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoCardTitle, @NonNull ImageView titleLeftImg,
      @NonNull ImageView titleRightImg, @NonNull TextView tvInfoCardTitleName,
      @NonNull TextView tvInfoCardSubtitle, @NonNull TextView tvInfoCardAction,
      @NonNull View bottomSpace) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoCardTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The container is not searched for: it is the root, cast before any lookup, so a root that
      // is not a RelativeLayout fails here with a ClassCastException before any child is checked.
      RelativeLayout infoCardTitle = (RelativeLayout) rootView;

      // The lookups follow the constructor's argument order; the first null breaks out of the
      // block with id still set to that id, for example R.id.S if the right image is absent.
      id = R.id.R;
      ImageView titleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImg == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView titleRightImg = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImg == null) {
        break missingId;
      }

      id = R.id.R0;
      TextView tvInfoCardTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardTitleName == null) {
        break missingId;
      }

      id = R.id.U0;
      TextView tvInfoCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardSubtitle == null) {
        break missingId;
      }

      id = R.id.V0;
      TextView tvInfoCardAction = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCardAction == null) {
        break missingId;
      }

      id = R.id.W0;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded at the
      // top of the block.
      return new LayoutInfoCardTitleBinding((RelativeLayout) rootView, infoCardTitle, titleLeftImg,
          titleRightImg, tvInfoCardTitleName, tvInfoCardSubtitle, tvInfoCardAction, bottomSpace);
    }
    // The name comes from the id left over from the failed lookup, so only the first missing view
    // is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
