/*
 * Binds the dialog_common_layout layout: inflate builds the tree and bind requires twelve children
 * (top, left, right and bottom buttons, a close image, a button row, an image, three texts, a
 * content container and a divider line) before wrapping the root RelativeLayout. Checks run in a
 * fixed order and the first absent view is named in the exception. Of the children only viewLine
 * is stored as a field, alongside the root, so it is the one child reachable from the binding.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;

public final class DialogCommonLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as a plain View, so any view type with the view_line id satisfies the check.
   */
  @NonNull
  public final View viewLine;

  public DialogCommonLayoutBinding(@NonNull RelativeLayout root, @NonNull Button btnBottom,
      @NonNull ImageView btnClose, @NonNull Button btnLeft, @NonNull Button btnRight,
      @NonNull Button btnTop, @NonNull LinearLayout buttonLayout, @NonNull ImageView ivImage,
      @NonNull TextView tvPrimaryText, @NonNull TextView tvSecondaryText,
      @NonNull TextView tvThirdText, @NonNull LinearLayout viewDialogContent,
      @NonNull View viewLine) {
    this.root = root;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_bottom;
      missingId = "btnBottom";
      Button btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      // btn_close is looked up as an ImageView, not a Button; a missing one is reported as
      // btnClose.
      id = R.id.btn_close;
      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_left;
      missingId = "btnLeft";
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      missingId = "btnRight";
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_top;
      missingId = "btnTop";
      Button btnTop = rootView.findViewById(id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      missingId = "buttonLayout";
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      missingId = "ivImage";
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_primary_text;
      missingId = "tvPrimaryText";
      TextView tvPrimaryText = rootView.findViewById(id);
      if (tvPrimaryText == null) {
        break missingId;
      }

      id = R.id.tv_secondary_text;
      missingId = "tvSecondaryText";
      TextView tvSecondaryText = rootView.findViewById(id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      id = R.id.tv_third_text;
      missingId = "tvThirdText";
      TextView tvThirdText = rootView.findViewById(id);
      if (tvThirdText == null) {
        break missingId;
      }

      id = R.id.viewDialogContent;
      missingId = "viewDialogContent";
      LinearLayout viewDialogContent = rootView.findViewById(id);
      if (viewDialogContent == null) {
        break missingId;
      }

      // The last check; a message naming viewLine means all eleven earlier views were found.
      id = R.id.view_line;
      missingId = "viewLine";
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; arguments follow the
      // constructor's parameter order.
      return new DialogCommonLayoutBinding((RelativeLayout) rootView, btnBottom, btnClose, btnLeft,
          btnRight, btnTop, buttonLayout, ivImage, tvPrimaryText, tvSecondaryText, tvThirdText,
          viewDialogContent, viewLine);
    }
    // Example: without tv_secondary_text the block breaks at the ninth check and the message ends
    // in tvSecondaryText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
