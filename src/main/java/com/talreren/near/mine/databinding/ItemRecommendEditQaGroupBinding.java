/*
 * Binds the views of layout R.layout.n0 to typed public fields. The inflate overloads create the
 * tree and pass it to bind. bind looks up seven required children in a fixed order and reports the
 * first missing one by name. The root LinearLayout is stored as both rootView and qaLayout, so
 * those two fields are one object.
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
 * View binding for R.layout.n0 (item_recommend_edit_qa_group), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendEditQaGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Never looked up in bind: it is the same root view as rootView.
   */
  @NonNull
  public final LinearLayout qaLayout;

  /**
   * Looked up by the plain id title, which is checked first in bind.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView qaCloseButton;

  @NonNull
  public final LinearLayout qaHeaderContainer;

  @NonNull
  public final TextView qaAuditTipsText;

  @NonNull
  public final TextView qaDescriptionText;

  @NonNull
  public final TextView qaOpenButton;

  /**
   * A LinearLayout, not a flow widget; a view with this id of another class fails in bind with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout qaFlow;

  private ItemRecommendEditQaGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qaLayout,
      @NonNull TextView title,
      @NonNull ImageView qaCloseButton,
      @NonNull LinearLayout qaHeaderContainer,
      @NonNull TextView qaAuditTipsText,
      @NonNull TextView qaDescriptionText,
      @NonNull TextView qaOpenButton,
      @NonNull LinearLayout qaFlow) {
    this.rootView = rootView;
    this.qaLayout = qaLayout;
    this.title = title;
    this.qaCloseButton = qaCloseButton;
    this.qaHeaderContainer = qaHeaderContainer;
    this.qaAuditTipsText = qaAuditTipsText;
    this.qaDescriptionText = qaDescriptionText;
    this.qaOpenButton = qaOpenButton;
    this.qaFlow = qaFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendEditQaGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendEditQaGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendEditQaGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. For example, if qaAuditTipsText and qaFlow are both
    // absent, the title, close-button and header checks pass and the message names
    // qaAuditTipsText.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.qaCloseButton;
      ImageView qaCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (qaCloseButton == null) {
        break missingId;
      }

      id = R.id.qaHeaderContainer;
      LinearLayout qaHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaHeaderContainer == null) {
        break missingId;
      }

      id = R.id.qaAuditTipsText;
      TextView qaAuditTipsText = ViewBindings.findChildViewById(rootView, id);
      if (qaAuditTipsText == null) {
        break missingId;
      }

      id = R.id.qaDescriptionText;
      TextView qaDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (qaDescriptionText == null) {
        break missingId;
      }

      id = R.id.qaOpenButton;
      TextView qaOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (qaOpenButton == null) {
        break missingId;
      }

      id = R.id.qaFlow;
      LinearLayout qaFlow = ViewBindings.findChildViewById(rootView, id);
      if (qaFlow == null) {
        break missingId;
      }

      // The root fills both rootView and qaLayout. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemRecommendEditQaGroupBinding((LinearLayout) rootView, (LinearLayout) rootView, title, qaCloseButton, qaHeaderContainer, qaAuditTipsText, qaDescriptionText, qaOpenButton, qaFlow);
    }
    // Turns the saved id into its package:id/entry name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
