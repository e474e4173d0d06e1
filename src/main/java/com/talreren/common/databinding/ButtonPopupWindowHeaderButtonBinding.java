/*
 * View binding for a popup header button layout rooted at a RelativeLayout that must hold an
 * ImageView and a TextView. bind finds them by id, and a missing one leads to an exception naming
 * it. The constructor receives both children and stores only the root, which getRoot exposes.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class ButtonPopupWindowHeaderButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public ButtonPopupWindowHeaderButtonBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivItemImg, @NonNull TextView tvItemName) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonPopupWindowHeaderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPopupWindowHeaderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually on request; attachToParent true relies on a non-null
    // parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPopupWindowHeaderButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of the labelled block keeps the failed id, so the message below names the
    // missing view; with R.id.P absent the text view is never looked up.
    missingId: {
      id = R.id.P;
      ImageView ivItemImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImg == null) {
        break missingId;
      }

      id = R.id.M0;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Only reached when both children exist; the root must be a RelativeLayout for the cast to
      // succeed.
      return new ButtonPopupWindowHeaderButtonBinding((RelativeLayout) rootView, ivItemImg, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
