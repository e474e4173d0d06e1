/*
 * Binds the views of layout R.layout.e0, a LinearLayoutCompat root holding three TextViews and a
 * UserTagFlowLayout, into final fields. The inflate overloads inflate that layout and pass its
 * root to bind, which resolves four ids in a fixed order and throws on the first that is absent,
 * so a returned binding never has a null view.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.flow.UserTagFlowLayout;
import com.talreren.near.mine.R;

public final class ItemPsyResultDreamTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * findChildViewById takes its type from the assignment, so a view of another class at R.id.V3
   * fails in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final UserTagFlowLayout tagLayout;

  @NonNull
  public final TextView thirdText;

  public ItemPsyResultDreamTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull UserTagFlowLayout tagLayout, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tagLayout = tagLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyResultDreamTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyResultDreamTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params; adding it
    // to parent happens only on request below.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyResultDreamTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c0;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.U0;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.V3;
      UserTagFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // All four lookups passed; the root cast assumes the layout root is a LinearLayoutCompat.
      return new ItemPsyResultDreamTypeBinding((LinearLayoutCompat) rootView, firstText, secondText,
          tagLayout, thirdText);
    }
    // id is the last value assigned before the break, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
