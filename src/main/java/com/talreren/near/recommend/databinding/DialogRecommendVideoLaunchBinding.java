/*
 * Binds a hierarchy whose root is a ConstraintLayout. The root doubles as the content layout, and
 * three child views plus one LinearLayout are found by id. inflate creates the views and defers to
 * bind. bind checks the ids in order and throws a NullPointerException naming the first one
 * absent, otherwise it builds the holder.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class DialogRecommendVideoLaunchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView richCash;

  @NonNull
  public final TextView tvApartment;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * bind passes the root twice, as rootView and as layoutContent, so both fields refer to one
   * view.
   */
  public DialogRecommendVideoLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView richCash, @NonNull TextView tvApartment, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutName) {
    this.rootView = rootView;
    this.richCash = richCash;
    this.tvApartment = tvApartment;
    this.layoutContent = layoutContent;
    this.layoutName = layoutName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendVideoLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendVideoLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root. Attaching, which needs a non-null
    // parent, is done separately when requested.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendVideoLaunchBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // For example, with R.id.u and R.id.x present but R.id.y0 absent, id is R.id.y0 when the break
    // fires.
    missingId: {
      id = R.id.u;
      TextView richCash = ViewBindings.findChildViewById(rootView, id);
      if (richCash == null) {
        break missingId;
      }

      id = R.id.x;
      TextView tvApartment = ViewBindings.findChildViewById(rootView, id);
      if (tvApartment == null) {
        break missingId;
      }

      id = R.id.y0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before R.id.P1 is ever checked.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.P1;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null.
      return new DialogRecommendVideoLaunchBinding(layoutContent, richCash, tvApartment, imageView, layoutContent, layoutName);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
