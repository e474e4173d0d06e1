/*
 * Binds a question-and-answer item with two required text views under a LinearLayoutCompat root.
 * Both inflate overloads end in bind, which checks the question first and then the answer. A
 * missing view raises a NullPointerException with that view's resource name.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.recommend.R;

public final class ItemRecommendQaBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView answerText;

  /**
   * Only stores the references; bind has already checked them for null.
   */
  public ItemRecommendQaBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView questionText, @NonNull TextView answerText) {
    this.rootLayout = rootLayout;
    this.questionText = questionText;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecommendQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout parameters; attachToParent then decides
    // whether it is added.
    View root = inflater.inflate(R.layout.z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendQaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views were absent, only this first id would be reported, because the lookup stops
      // here.
      id = R.id.c;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.Z1;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemRecommendQaBinding((LinearLayoutCompat) rootView, questionText, answerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
