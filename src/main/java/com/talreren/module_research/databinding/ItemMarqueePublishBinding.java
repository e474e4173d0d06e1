/*
 * Binds a small item layout with a ConstraintLayout root, checking that an image view and two text
 * views exist while exposing only the root. inflate produces the view tree and passes it to bind.
 * bind looks up the three ids in order and throws on the first one that is absent.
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

import com.talreren.module_research.R;

public final class ItemMarqueePublishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The image and both text views are checked by bind but not stored, so this binding offers only
   * rootView.
   */
  public ItemMarqueePublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarqueePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarqueePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the returned root is the new view. addView runs only
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarqueePublishBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Order decides the error. If R.id.f exists but R.id.D does not, the block breaks with id
    // equal to R.id.D, and R.id.L is never checked.
    missingId: {
      id = R.id.f;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.D;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.L;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The root is cast after all three lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemMarqueePublishBinding((ConstraintLayout) rootView, iconImage, textOne,
          textTwo);
    }
    // getResourceName resolves the failed id to its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
