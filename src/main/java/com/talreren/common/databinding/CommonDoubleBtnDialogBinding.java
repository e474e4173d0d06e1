/*
 * Builds a view binding for layout R.layout.n, a dialog with a LinearLayout root. The root holds
 * left and right buttons, message and detail text, an image and two inner LinearLayouts. inflate
 * builds the tree, and bind resolves seven children by id in a fixed order, throwing on the first
 * one that is missing. The root is passed to the constructor twice, once as rootView and once as
 * root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class CommonDoubleBtnDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CommonDoubleBtnDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlContent, @NonNull Button btLeft, @NonNull TextView message,
      @NonNull Button btRight, @NonNull ImageView dialogImage, @NonNull LinearLayout llBtns,
      @NonNull TextView tvDetail, @NonNull LinearLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDoubleBtnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDoubleBtnDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from it.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDoubleBtnDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break always reports the view just found
    // missing, never an earlier one.
    missingId: {
      id = R.id.k;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.T;
      Button btLeft = ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.x0;
      Button btRight = ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.B0;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.D0;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      // R.id.G0 is the last child looked up. It reaches this point only when the six lookups
      // before it succeeded.
      id = R.id.G0;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // This is not a lookup: the root itself becomes the root argument, so no id check is needed.
      // The cast still fails if the inflated top view is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new CommonDoubleBtnDialogBinding((LinearLayout) rootView, rlContent, btLeft,
          message, btRight, dialogImage, llBtns, tvDetail, root);
    }
    // Only the break path gets here. For example, with the left button R.id.T absent, the message
    // names R.id.T's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
