/*
 * Binds the root of layout R.layout.b and checks that six child views are present, but keeps only
 * the root and spacer in fields. inflate creates the tree and passes it to bind. bind looks up
 * children by id in a fixed order and builds the binding once all of them are found. Otherwise it
 * throws with the resource name of the first missing id.
 */
package com.talreren.near.assignment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.assignment.R;
import com.talreren.near.assignment.widget.AssignmentItemLayout;
import com.talreren.near.assignment.widget.AssignmentListLayout;

public final class FragmentTabAssignmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View spacer;

  /**
   * Accepts all six child views but stores only spacer. contentLayout, assignmentList, scrollView,
   * tabTitle and assignmentItem are only checked for presence by bind.
   */
  public FragmentTabAssignmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AssignmentListLayout assignmentList,
      @NonNull NestedScrollView scrollView, @NonNull TextView tabTitle,
      @NonNull AssignmentItemLayout assignmentItem, @NonNull View spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabAssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabAssignmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the root itself is returned; it is added to parent
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabAssignmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, with R.id.a present but R.id.b
      // absent, the break leaves id equal to R.id.b.
      id = R.id.a;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.b;
      AssignmentListLayout assignmentList = ViewBindings.findChildViewById(rootView, id);
      if (assignmentList == null) {
        break missingId;
      }

      id = R.id.d;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.h;
      // findChildViewById is generic, so the result is cast on assignment. A view of another type
      // with this id would throw ClassCastException rather than report a missing id.
      AssignmentItemLayout assignmentItem = ViewBindings.findChildViewById(rootView, id);
      if (assignmentItem == null) {
        break missingId;
      }

      id = R.id.r;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentTabAssignmentLayoutBinding((ConstraintLayout) rootView, contentLayout,
          assignmentList, scrollView, tabTitle, assignmentItem, spacer);
    }
    // Only a break reaches this point, and id then still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
