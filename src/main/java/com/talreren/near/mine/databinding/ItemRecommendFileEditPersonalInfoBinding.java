/*
 * Keeps typed references to the views of layout R.layout.s0 so callers need no repeated lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind finds the two required
 * children by id, casts the root and builds a holder whose fields never change. getRoot returns
 * the root so a caller can place it in a hierarchy.
 */
package com.talreren.near.mine.databinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

/**
 * View binding for R.layout.s0 (item_recommend_file_edit_personal_info), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendFileEditPersonalInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final LinearLayout personalInfoLayout;

  @NonNull
  public final LinearLayout personalInfoContent;

  @NonNull
  public final RecyclerView personalInfoList;

  private ItemRecommendFileEditPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout personalInfoLayout,
      @NonNull LinearLayout personalInfoContent,
      @NonNull RecyclerView personalInfoList) {
    this.rootView = rootView;
    this.personalInfoLayout = personalInfoLayout;
    this.personalInfoContent = personalInfoContent;
    this.personalInfoList = personalInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFileEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFileEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFileEditPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id. The
    // exception therefore names the first missing view in lookup order: personalInfoContent, then
    // personalInfoList.
    missingId: {
      id = R.id.personalInfoContent;
      LinearLayout personalInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoContent == null) {
        break missingId;
      }

      id = R.id.personalInfoList;
      RecyclerView personalInfoList = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, so a root of any other type throws
      // ClassCastException.
      return new ItemRecommendFileEditPersonalInfoBinding((LinearLayout) rootView, (LinearLayout) rootView, personalInfoContent, personalInfoList);
    }
    // getResourceName returns the full package:type/name form for the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
