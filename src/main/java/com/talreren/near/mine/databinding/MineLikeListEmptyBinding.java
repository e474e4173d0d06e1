/*
 * View binding for an empty state: a LinearLayoutCompat root with a text view and an image.
 * inflate builds R.layout.H0 and passes it to bind. bind finds the text under R.id.c0 and the
 * image under R.id.L0, and throws with the first missing id.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class MineLikeListEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatImageView emptyImage;

  public MineLikeListEmptyBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView emptyText,
      @NonNull AppCompatImageView emptyImage) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLikeListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLikeListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; with attachToParent true this method adds the root itself,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLikeListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view for the
    // exception.
    missingId: {
      id = R.id.c0;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // R.id.L0 is also the banner image id in MineLikeListBannerBinding. The search runs only
      // under this root, so the two layouts do not clash.
      id = R.id.L0;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      return new MineLikeListEmptyBinding((LinearLayoutCompat) rootView, emptyText, emptyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
