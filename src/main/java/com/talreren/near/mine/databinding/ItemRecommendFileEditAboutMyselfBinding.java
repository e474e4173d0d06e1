/*
 * Binds the views of layout R.layout.p0 to typed public fields. The inflate overloads create the
 * tree and pass it to bind. bind checks five required children in a fixed order and throws on the
 * first one that is missing. The root LinearLayout is stored as both rootView and aboutMeLayout,
 * so those two fields are one object.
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
 * View binding for R.layout.p0 (item_recommend_file_edit_about_myself), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendFileEditAboutMyselfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Never looked up in bind: it receives the root view itself.
   */
  @NonNull
  public final LinearLayout aboutMeLayout;

  /**
   * A LinearLayout, and checked first in bind, so its absence is reported before any other.
   */
  @NonNull
  public final LinearLayout aboutEmptyView;

  @NonNull
  public final TextView aboutBioText;

  @NonNull
  public final ImageView aboutEditIcon;

  @NonNull
  public final LinearLayout aboutEditArea;

  @NonNull
  public final TextView aboutContent;

  private ItemRecommendFileEditAboutMyselfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutMeLayout,
      @NonNull LinearLayout aboutEmptyView,
      @NonNull TextView aboutBioText,
      @NonNull ImageView aboutEditIcon,
      @NonNull LinearLayout aboutEditArea,
      @NonNull TextView aboutContent) {
    this.rootView = rootView;
    this.aboutMeLayout = aboutMeLayout;
    this.aboutEmptyView = aboutEmptyView;
    this.aboutBioText = aboutBioText;
    this.aboutEditIcon = aboutEditIcon;
    this.aboutEditArea = aboutEditArea;
    this.aboutContent = aboutContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFileEditAboutMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are made for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFileEditAboutMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation and calls addView on parent, which therefore must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFileEditAboutMyselfBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first missing view. For example, if aboutEditIcon and aboutContent
    // are both absent, the message names aboutEditIcon because it is checked earlier.
    missingId: {
      id = R.id.aboutEmptyView;
      LinearLayout aboutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (aboutEmptyView == null) {
        break missingId;
      }

      id = R.id.aboutBioText;
      TextView aboutBioText = ViewBindings.findChildViewById(rootView, id);
      if (aboutBioText == null) {
        break missingId;
      }

      id = R.id.aboutEditIcon;
      ImageView aboutEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutEditIcon == null) {
        break missingId;
      }

      id = R.id.aboutEditArea;
      LinearLayout aboutEditArea = ViewBindings.findChildViewById(rootView, id);
      if (aboutEditArea == null) {
        break missingId;
      }

      id = R.id.aboutContent;
      TextView aboutContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutContent == null) {
        break missingId;
      }

      // The same root fills rootView and aboutMeLayout. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemRecommendFileEditAboutMyselfBinding((LinearLayout) rootView, (LinearLayout) rootView, aboutEmptyView, aboutBioText, aboutEditIcon, aboutEditArea, aboutContent);
    }
    // getResourceName gives the package:id/entry form of the saved id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
