/*
 * Binds a ConstraintLayout-rooted view tree whose single required child is a RecyclerView. inflate
 * builds the hierarchy, and bind checks that this one child is present before constructing the
 * binding. The root is then available through getRoot.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ActivityRightsManageLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the list that bind resolved along with the root; it does no checks of its own.
   */
  public ActivityRightsManageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRightsList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRightsManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRightsManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment is done by hand below, so bind sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.u, parent, false);
    // Precondition: a non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRightsManageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id is always this value when the error path runs.
      id = R.id.C3;
      RecyclerView rvRightsList = ViewBindings.findChildViewById(rootView, id);
      if (rvRightsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityRightsManageLayoutBinding((ConstraintLayout) rootView, rvRightsList);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
