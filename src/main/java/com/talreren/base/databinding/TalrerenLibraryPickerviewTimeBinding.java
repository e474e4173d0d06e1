/*
 * Wraps the root of the layout talreren_library_pickerview_time as a ViewBinding. inflate builds
 * the tree and passes it to bind, which requires six views: the WheelViews day, hour, min, month
 * and year plus the LinearLayout timepicker. Lookups run in alphabetical order of these names
 * rather than calendar order. The first absent view aborts the binding with a NullPointerException
 * naming it.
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

public final class TalrerenLibraryPickerviewTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TalrerenLibraryPickerviewTimeBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView day, @NonNull WheelView hour, @NonNull WheelView min,
      @NonNull WheelView month, @NonNull LinearLayout timepicker, @NonNull WheelView year) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenLibraryPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalrerenLibraryPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only applies parent's layout params. Adding the
    // view to parent happens explicitly below and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.talreren_library_pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrerenLibraryPickerviewTimeBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // For a layout with every view except month, missingId ends as "month" and the message reads
    // "Missing required view with ID: month"; timepicker and year are never looked up.
    missingId: {
      missingId = "day";
      WheelView day = rootView.findViewById(R.id.day);
      if (day == null) {
        break missingId;
      }

      missingId = "hour";
      WheelView hour = rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missingId;
      }

      missingId = "min";
      WheelView min = rootView.findViewById(R.id.min);
      if (min == null) {
        break missingId;
      }

      missingId = "month";
      WheelView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      missingId = "timepicker";
      LinearLayout timepicker = rootView.findViewById(R.id.timepicker);
      if (timepicker == null) {
        break missingId;
      }

      missingId = "year";
      WheelView year = rootView.findViewById(R.id.year);
      if (year == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TalrerenLibraryPickerviewTimeBinding((LinearLayout) rootView, day, hour, min, month,
          timepicker, year);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
