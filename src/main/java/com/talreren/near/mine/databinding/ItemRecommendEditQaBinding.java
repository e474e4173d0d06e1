/*
 * Binds layout R.layout.m0, a question text and an answer text under a LinearLayout root, to typed
 * fields. Both inflate overloads end in bind, which requires both children and reports the first
 * one it cannot find.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

/**
 * View binding for R.layout.m0 (item_recommend_edit_qa), the section of the profile edit page that
 * MyProfileEditItem.kt binds. bind() reports the first missing view by its resource name.
 */
public final class ItemRecommendEditQaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView qaQuestionText;

  @NonNull
  public final TextView qaAnswerText;

  private ItemRecommendEditQaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qaQuestionText,
      @NonNull TextView qaAnswerText) {
    this.rootView = rootView;
    this.qaQuestionText = qaQuestionText;
    this.qaAnswerText = qaAnswerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendEditQaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendEditQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.m0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendEditQaBinding bind(@NonNull View rootView) {
    int id;
    // The question is checked before the answer, so if both are absent the message names
    // qaQuestionText.
    missingId: {
      id = R.id.qaQuestionText;
      TextView qaQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (qaQuestionText == null) {
        break missingId;
      }

      id = R.id.qaAnswerText;
      TextView qaAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (qaAnswerText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemRecommendEditQaBinding((LinearLayout) rootView, qaQuestionText, qaAnswerText);
    }
    // Reached only through a break; id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
