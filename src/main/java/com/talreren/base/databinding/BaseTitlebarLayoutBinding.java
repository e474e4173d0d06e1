/*
 * Binds the base_titlebar_layout layout: inflate builds the tree from that resource and bind
 * checks ten child views in a fixed order before wrapping the root RelativeLayout. Checking stops
 * at the first absent view, so only that one is reported even if later ones are also missing. Only
 * the root is stored as a field.
 */
package com.talreren.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talreren.base.R;

public final class BaseTitlebarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public BaseTitlebarLayoutBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBack,
      @NonNull ImageView ivOperationIcon, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlOperation, @NonNull ImageView shadowView,
      @NonNull RelativeLayout titleBarLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvOperationLeft, @NonNull TextView tvOperationRight,
      @NonNull TextView tvTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitlebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root; when
    // attaching, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.base_titlebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitlebarLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its name in missingId.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_back;
      // The reported name is the camelCase field name, not the resource name: a missing iv_back is
      // reported as ivBack.
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_operationIcon;
      missingId = "ivOperationIcon";
      ImageView ivOperationIcon = rootView.findViewById(id);
      if (ivOperationIcon == null) {
        break missingId;
      }

      id = R.id.rl_back;
      missingId = "rlBack";
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_operation;
      missingId = "rlOperation";
      RelativeLayout rlOperation = rootView.findViewById(id);
      if (rlOperation == null) {
        break missingId;
      }

      id = R.id.shadowView;
      missingId = "shadowView";
      ImageView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      missingId = "titleBarLayout";
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      missingId = "titleLayout";
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_operationLeft;
      missingId = "tvOperationLeft";
      TextView tvOperationLeft = rootView.findViewById(id);
      if (tvOperationLeft == null) {
        break missingId;
      }

      id = R.id.tv_operationRight;
      missingId = "tvOperationRight";
      TextView tvOperationRight = rootView.findViewById(id);
      if (tvOperationRight == null) {
        break missingId;
      }

      // tv_title is checked last, so it is reported only when all nine earlier views are present.
      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; the argument order matches the
      // constructor's parameter order.
      return new BaseTitlebarLayoutBinding((RelativeLayout) rootView, ivBack, ivOperationIcon,
          rlBack, rlOperation, shadowView, titleBarLayout, titleLayout, tvOperationLeft,
          tvOperationRight, tvTitle);
    }
    // Example: if rl_back is absent, ivBack and ivOperationIcon pass, the block breaks at the
    // third check and the message ends in rlBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
