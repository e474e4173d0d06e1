/*
 * Wraps the root of the layout talreren_library_pickerview_options, which holds three WheelView
 * columns, as a ViewBinding. inflate creates the tree and defers to bind. bind looks up options1,
 * options2, options3 and optionspicker in that order and builds the binding only when all four are
 * found. getRoot returns the LinearLayout root.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;
import com.talreren.base.widget.picker_view.lib.WheelView;

public final class TalrerenLibraryPickerviewOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TalrerenLibraryPickerviewOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView options1, @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenLibraryPickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalrerenLibraryPickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params taken from parent.
    // The explicit addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.talreren_library_pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrerenLibraryPickerviewOptionsBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // A break jumps past the return to the throw, so the message carries the name assigned just
    // before the failed lookup, e.g. "options2" when options1 exists and options2 does not.
    missingId: {
      missingId = "options1";
      WheelView options1 = rootView.findViewById(R.id.options1);
      if (options1 == null) {
        break missingId;
      }

      missingId = "options2";
      WheelView options2 = rootView.findViewById(R.id.options2);
      if (options2 == null) {
        break missingId;
      }

      missingId = "options3";
      WheelView options3 = rootView.findViewById(R.id.options3);
      if (options3 == null) {
        break missingId;
      }

      missingId = "optionsPicker";
      LinearLayout optionspicker = rootView.findViewById(R.id.optionspicker);
      if (optionspicker == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new TalrerenLibraryPickerviewOptionsBinding((LinearLayout) rootView, options1, options2,
          options3, optionspicker);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
