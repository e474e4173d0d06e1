/*
 * Wraps a FrameLayout-rooted view tree. The inflate overloads inflate the layout and hand its root
 * to bind. bind requires eight children by ID, including several ListItemLayoutV8 items, two
 * Buttons, a RelativeLayout and a TextView. These lookups act as a presence and type check on the
 * layout, and the first miss stops the sequence and raises an exception. The binding then exposes
 * the root through getRoot.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.ListItemLayoutV8;
import com.talreren.near.mine.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Parameter order follows the order in which bind looks up the children.
   */
  public ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull ListItemLayoutV8 itemLfm, @NonNull ListItemLayoutV8 itemNotification,
      @NonNull Button itemBlack, @NonNull Button itemHidden,
      @NonNull RelativeLayout itemFeedbackLayout, @NonNull ListItemLayoutV8 itemLocation,
      @NonNull ListItemLayoutV8 itemGameNoticeSetting, @NonNull TextView currentVersion) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attachment is done by hand below, so bind
    // always gets the inflated root itself.
    View root = inflater.inflate(R.layout.v, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Tracks the ID being tried, so the error path can name the first child that was not found.
    int id;
    // A break exits this labeled block past the return, so construction happens only when all
    // eight lookups succeed.
    missingId: {
      id = R.id.c;
      // The generic result is cast to the declared type at this assignment, so a view of the wrong
      // class under this ID fails with ClassCastException here, not at the null check.
      ListItemLayoutV8 itemLfm = ViewBindings.findChildViewById(rootView, id);
      if (itemLfm == null) {
        break missingId;
      }

      id = R.id.d;
      ListItemLayoutV8 itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.s;
      Button itemBlack = ViewBindings.findChildViewById(rootView, id);
      if (itemBlack == null) {
        break missingId;
      }

      id = R.id.z;
      Button itemHidden = ViewBindings.findChildViewById(rootView, id);
      if (itemHidden == null) {
        break missingId;
      }

      id = R.id.M;
      RelativeLayout itemFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.B0;
      ListItemLayoutV8 itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.u3;
      ListItemLayoutV8 itemGameNoticeSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemGameNoticeSetting == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivitySettingBinding((FrameLayout) rootView, itemLfm, itemNotification,
          itemBlack, itemHidden, itemFeedbackLayout, itemLocation, itemGameNoticeSetting,
          currentVersion);
    }
    // For example, if the first six lookups succeed and R.id.i5 is absent, the message carries
    // R.id.i5's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
