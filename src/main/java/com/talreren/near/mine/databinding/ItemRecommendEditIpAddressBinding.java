/*
 * Binds the views of layout R.layout.l0 to typed public fields. Both inflate overloads create the
 * tree from that layout and hand it to bind. bind searches for five required child ids in a fixed
 * order and fails on the first one that is absent. The root must be a LinearLayout.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

/**
 * View binding for R.layout.l0 (item_recommend_edit_ip_address), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendEditIpAddressBinding implements ViewBinding {
  /**
   * Public here, unlike a binding that hides its root, so callers may use either this field or
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ipTitleText;

  @NonNull
  public final TextView ipWorkPlaceText;

  /**
   * Typed as LinearLayout; if a view with this id has another class, bind fails with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LinearLayout ipContainer;

  @NonNull
  public final TextView ipCityText;

  @NonNull
  public final ImageView ipNavButton;

  private ItemRecommendEditIpAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ipTitleText,
      @NonNull TextView ipWorkPlaceText,
      @NonNull LinearLayout ipContainer,
      @NonNull TextView ipCityText,
      @NonNull ImageView ipNavButton) {
    this.rootView = rootView;
    this.ipTitleText = ipTitleText;
    this.ipWorkPlaceText = ipWorkPlaceText;
    this.ipContainer = ipContainer;
    this.ipCityText = ipCityText;
    this.ipNavButton = ipNavButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendEditIpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendEditIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView step that runs only when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.l0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendEditIpAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search so that a break leaves it on the missing view. For
    // example, if ipCityText is absent, the title, work-place and container checks pass and
    // ipNavButton is never searched.
    missingId: {
      id = R.id.ipTitleText;
      TextView ipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ipTitleText == null) {
        break missingId;
      }

      id = R.id.ipWorkPlaceText;
      TextView ipWorkPlaceText = ViewBindings.findChildViewById(rootView, id);
      if (ipWorkPlaceText == null) {
        break missingId;
      }

      id = R.id.ipContainer;
      LinearLayout ipContainer = ViewBindings.findChildViewById(rootView, id);
      if (ipContainer == null) {
        break missingId;
      }

      id = R.id.ipCityText;
      TextView ipCityText = ViewBindings.findChildViewById(rootView, id);
      if (ipCityText == null) {
        break missingId;
      }

      id = R.id.ipNavButton;
      ImageView ipNavButton = ViewBindings.findChildViewById(rootView, id);
      if (ipNavButton == null) {
        break missingId;
      }

      // Only reached when all five lookups found their views. The cast throws ClassCastException
      // for a root that is not a LinearLayout.
      return new ItemRecommendEditIpAddressBinding((LinearLayout) rootView, ipTitleText, ipWorkPlaceText, ipContainer, ipCityText, ipNavButton);
    }
    // Converts the saved id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
