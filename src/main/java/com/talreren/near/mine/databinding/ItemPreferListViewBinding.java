/*
 * Binds a layout with a ConstraintLayout root. Before it builds the instance, bind requires three
 * views under that root: a RoundImageView, a TextView and a BoldTextView. The constructor receives
 * all three, but only the root is stored in a field. inflate creates the tree unattached and hands
 * it to bind.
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
import com.talreren.common.widget.RoundImageView;
import com.talreren.near.mine.R;

public final class ItemPreferListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only rootView is assigned; the child arguments are received here but not kept.
   */
  public ItemPreferListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView roundImageView, @NonNull TextView textView,
      @NonNull BoldTextView boldTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the ConstraintLayout root itself and not the parent.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferListViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The three IDs are checked in order. For example, if the RoundImageView and the TextView
    // exist but R.id.J4 does not, the block is left with id set to J4.
    missingId: {
      id = R.id.Z0;
      RoundImageView roundImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundImageView == null) {
        break missingId;
      }

      id = R.id.j4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.J4;
      // If a view with this ID exists but is not a BoldTextView, the assignment throws a
      // ClassCastException rather than the missing-ID error.
      BoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemPreferListViewBinding((ConstraintLayout) rootView, roundImageView, textView,
          boldTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
