/*
 * View binding for a banner row: a LinearLayoutCompat root with one ImageView. inflate builds
 * R.layout.G0 and passes it to bind, which finds the image under R.id.L0 and throws, naming that
 * id, if it is absent.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class MineLikeListBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView bannerImage;

  public MineLikeListBannerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLikeListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLikeListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; when attachToParent is true the root is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLikeListBannerBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if check takes the place of the labeled block the
    // other bind methods use to track which id failed.
    int id = R.id.L0;
    ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
    if (bannerImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MineLikeListBannerBinding((LinearLayoutCompat) rootView, bannerImage);
  }
}
