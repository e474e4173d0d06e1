/*
 * Binds one row layout, R.layout.N, with a ConstraintLayout root and three text children. inflate
 * builds the row and hands it to bind, which resolves the children in order. bind throws with the
 * resource name of the first one missing. The finished holder keeps the root and all three views
 * in public final fields.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.mine.R;

public final class ItemCoinDetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoldTextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final BoldTextView titleText;

  public ItemCoinDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoldTextView amountText, @NonNull TextView timeText,
      @NonNull BoldTextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the row root that bind casts.
    // Attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.N, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinDetailListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.r4;
      // Assigned as BoldTextView, so a plain TextView under this id throws ClassCastException
      // instead of breaking out.
      BoldTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.c5;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The same id constant names a TextView in another binding here. The search covers only
      // rootView's tree, so only this row's view can match.
      id = R.id.g5;
      BoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new ItemCoinDetailListBinding((ConstraintLayout) rootView, amountText, timeText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
