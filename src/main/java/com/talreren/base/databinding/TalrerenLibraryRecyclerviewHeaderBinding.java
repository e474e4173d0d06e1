/*
 * Wraps the root of the layout talreren_library_recyclerview_header as a ViewBinding. inflate
 * builds the tree and hands it to bind. bind resolves six required children (two TextViews, an
 * ImageView, a RelativeLayout, a SimpleViewSwitcher and a LinearLayout) and builds the binding
 * only when all are present. The names placed in missingId are camelCase while the resource ids
 * are snake_case, so an error message shows the camelCase name rather than the XML id.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;
import com.talreren.base.widget.recyclerview.xrecylerview.SimpleViewSwitcher;

public final class TalrerenLibraryRecyclerviewHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TalrerenLibraryRecyclerviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lastRefreshTime, @NonNull ImageView listviewHeaderArrow,
      @NonNull RelativeLayout listviewHeaderContent,
      @NonNull SimpleViewSwitcher listviewHeaderProgressbar,
      @NonNull LinearLayout listviewHeaderText, @NonNull TextView refreshStatusTextview) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenLibraryRecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalrerenLibraryRecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params taken from parent.
    // Because addView is called on parent directly, parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.talreren_library_recyclerview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalrerenLibraryRecyclerviewHeaderBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // For example, if listview_header_arrow is absent, missingId holds "listviewHeaderArrow" at
    // the break, and the message ends with that name rather than the layout id.
    missingId: {
      missingId = "lastRefreshTime";
      TextView lastRefreshTime = rootView.findViewById(R.id.last_refresh_time);
      if (lastRefreshTime == null) {
        break missingId;
      }

      missingId = "listviewHeaderArrow";
      ImageView listviewHeaderArrow = rootView.findViewById(R.id.listview_header_arrow);
      if (listviewHeaderArrow == null) {
        break missingId;
      }

      missingId = "listviewHeaderContent";
      RelativeLayout listviewHeaderContent = rootView.findViewById(R.id.listview_header_content);
      if (listviewHeaderContent == null) {
        break missingId;
      }

      missingId = "listviewHeaderProgressbar";
      // The result is assigned to a SimpleViewSwitcher, so the view with this id must be that type
      // or a subclass. Otherwise the implicit cast from findViewById's generic return throws
      // ClassCastException.
      SimpleViewSwitcher listviewHeaderProgressbar =
          rootView.findViewById(R.id.listview_header_progressbar);
      if (listviewHeaderProgressbar == null) {
        break missingId;
      }

      missingId = "listviewHeaderText";
      LinearLayout listviewHeaderText = rootView.findViewById(R.id.listview_header_text);
      if (listviewHeaderText == null) {
        break missingId;
      }

      missingId = "refreshStatusTextview";
      TextView refreshStatusTextview = rootView.findViewById(R.id.refresh_status_textview);
      if (refreshStatusTextview == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new TalrerenLibraryRecyclerviewHeaderBinding((LinearLayout) rootView, lastRefreshTime,
          listviewHeaderArrow, listviewHeaderContent, listviewHeaderProgressbar, listviewHeaderText,
          refreshStatusTextview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
