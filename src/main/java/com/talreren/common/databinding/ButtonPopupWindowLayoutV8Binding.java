/*
 * Builds a view binding for layout R.layout.j, whose root is a ConstraintLayout. inflate creates
 * the view tree and passes it to bind. bind looks up five required children by id and throws if
 * any is absent. The binding holds the root view, which getRoot returns.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class ButtonPopupWindowLayoutV8Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ButtonPopupWindowLayoutV8Binding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ImageView closeView, @NonNull LinearLayout content,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout root,
      @NonNull TextView tvText1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPopupWindowLayoutV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPopupWindowLayoutV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without attaching the view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.j, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPopupWindowLayoutV8Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Children are checked in a fixed order, so if several are missing only the first is reported.
    // For example, with R.id.p and R.id.J both absent, id stays at R.id.p when the block is left.
    missingId: {
      id = R.id.j;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.J;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.j0;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root itself fills the root parameter. The cast throws ClassCastException if the
      // inflated top view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.V0;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      return new ButtonPopupWindowLayoutV8Binding((ConstraintLayout) rootView, btn, closeView,
          content, llContent, root, tvText1);
    }
    // Reached only by a break. id still holds the id of the missing view, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
