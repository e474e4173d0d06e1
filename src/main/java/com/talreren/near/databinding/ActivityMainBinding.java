/*
 * View binding for the activity_main layout. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and constructs the binding only if all
 * five are found. A missing child makes bind throw NullPointerException naming that child's
 * resource id.
 */
package com.talreren.near.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.R;
import com.talreren.near.widget.BottomTabLayout;

/**
 * Binding for activity_main. Only the root, the tab layout, its guideline and the two tab point views
 * are kept as fields.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomTabLayout tabLayout;

  @NonNull
  public final Guideline lineTab;

  @NonNull
  public final View tabPointFirst;

  @NonNull
  public final View tabPointSecond;

  /**
   * tabContainer must exist for bind to succeed, but it is not stored.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomTabLayout tabLayout, @NonNull Guideline lineTab,
      @NonNull FrameLayout tabContainer, @NonNull View tabPointFirst,
      @NonNull View tabPointSecond) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.lineTab = lineTab;
    this.tabPointFirst = tabPointFirst;
    this.tabPointSecond = tabPointSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand when requested. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching for it, so after a break, id holds the first child
    // not found. For example, if tab_layout exists but line_tab does not, the error names
    // line_tab.
    missingId: {
      id = R.id.tab_layout;
      BottomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.line_tab;
      Guideline lineTab = ViewBindings.findChildViewById(rootView, id);
      if (lineTab == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_point_first;
      View tabPointFirst = ViewBindings.findChildViewById(rootView, id);
      if (tabPointFirst == null) {
        break missingId;
      }

      id = R.id.tab_point_second;
      View tabPointSecond = ViewBindings.findChildViewById(rootView, id);
      if (tabPointSecond == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, tabLayout, lineTab, tabContainer,
          tabPointFirst, tabPointSecond);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
