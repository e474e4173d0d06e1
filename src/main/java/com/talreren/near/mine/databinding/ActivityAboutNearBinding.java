/*
 * Binds R.layout.b, which has a FrameLayout root and six required children, and keeps all of them
 * as public fields. The inflate overloads create the view tree and hand it to bind. bind checks
 * the child ids in a fixed order and throws with the resource name of the first one missing. If
 * none is missing, it passes every view to the constructor.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.ListItemLayoutV8;
import com.talreren.near.mine.R;

public final class ActivityAboutNearBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field is typed as plain View, so a child of any view class with this id satisfies bind.
   */
  @NonNull
  public final View dividerQuestion;

  @NonNull
  public final TextView itemAnswer;

  @NonNull
  public final ListItemLayoutV8 itemAnswerAbout;

  @NonNull
  public final ListItemLayoutV8 itemQuestionAbout;

  @NonNull
  public final TextView itemQuestionTitle;

  @NonNull
  public final ListItemLayoutV8 itemSentCount;

  public ActivityAboutNearBinding(@NonNull FrameLayout rootView,
      @NonNull View dividerQuestion, @NonNull TextView itemAnswer,
      @NonNull ListItemLayoutV8 itemAnswerAbout, @NonNull ListItemLayoutV8 itemQuestionAbout,
      @NonNull TextView itemQuestionTitle, @NonNull ListItemLayoutV8 itemSentCount) {
    this.rootView = rootView;
    this.dividerQuestion = dividerQuestion;
    this.itemAnswer = itemAnswer;
    this.itemAnswerAbout = itemAnswerAbout;
    this.itemQuestionAbout = itemQuestionAbout;
    this.itemQuestionTitle = itemQuestionTitle;
    this.itemSentCount = itemSentCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutNearBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens in the addView below.
    // Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutNearBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Each step assigns id before searching. A failed lookup therefore breaks out with the id of
    // that child, and the children after it are never checked.
    missingId: {
      id = R.id.T;
      View dividerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (dividerQuestion == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView itemAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswer == null) {
        break missingId;
      }

      id = R.id.V0;
      // The custom item types are checked through the assignment's cast. A different view class
      // under this id throws a ClassCastException instead of reporting the id as missing.
      ListItemLayoutV8 itemAnswerAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerAbout == null) {
        break missingId;
      }

      id = R.id.T2;
      ListItemLayoutV8 itemQuestionAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionAbout == null) {
        break missingId;
      }

      id = R.id.D4;
      TextView itemQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemQuestionTitle == null) {
        break missingId;
      }

      id = R.id.u5;
      ListItemLayoutV8 itemSentCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSentCount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ActivityAboutNearBinding((FrameLayout) rootView, dividerQuestion, itemAnswer,
          itemAnswerAbout, itemQuestionAbout, itemQuestionTitle, itemSentCount);
    }
    // This line is reached only after a break. getResourceName turns the id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
