/*
 * Wraps the root of the layout talreren_library_include_pickerview_topbar as a ViewBinding. Both
 * inflate overloads build the view tree and pass it to bind. bind requires btnCancel, btnSubmit
 * and tvTitle to be present before it constructs the binding, and getRoot then returns the
 * LinearLayout root.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;

public final class TalrerenLibraryIncludePickerviewTopbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TalrerenLibraryIncludePickerviewTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenLibraryIncludePickerviewTopbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalrerenLibraryIncludePickerviewTopbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Attaching is done below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.talreren_library_include_pickerview_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrerenLibraryIncludePickerviewTopbarBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step records its id name before the lookup, so a break leaves missingId naming the
    // first view not found, and the remaining lookups are skipped.
    missingId: {
      missingId = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnSubmit";
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new TalrerenLibraryIncludePickerviewTopbarBinding((LinearLayout) rootView, btnCancel,
          btnSubmit, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
