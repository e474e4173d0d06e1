/*
 * Binds an inflated dialog tree whose root must be a RelativeLayout with twelve required children:
 * one Button, one ConstraintLayout, four ImageViews and six TextViews, each under its own R.id
 * constant. Both inflate overloads inflate R.layout.h and funnel into bind, which checks every
 * child before building the binding, so a returned binding always had all twelve present. getRoot
 * returns the root that was passed to bind.
 */
package com.talreren.near.certification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.certification.R;

public final class LayoutSenseCertificateDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutSenseCertificateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeBtn, @NonNull ConstraintLayout dialogContent,
      @NonNull ImageView dialogTeach, @NonNull ImageView dialogVideo,
      @NonNull ImageView luxandLogo, @NonNull ImageView sensetimeLogo,
      @NonNull TextView uploadActionTx, @NonNull TextView uploadTeachTx1,
      @NonNull TextView uploadTeachTx2, @NonNull TextView uploadTeachTx5,
      @NonNull TextView uploadTeachTx6, @NonNull TextView uploadTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSenseCertificateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* attributes have no parent to resolve against, so
    // a caller that must keep them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSenseCertificateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root pointing at the inflated view
    // instead of the parent; when attachToParent is true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSenseCertificateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order from R.id.d to R.id.T and stop at the first null; id then still
    // holds that child's constant, so if both R.id.n and R.id.q are absent the error names R.id.n.
    missingId: {
      id = R.id.d;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.i;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.n;
      ImageView dialogTeach = ViewBindings.findChildViewById(rootView, id);
      if (dialogTeach == null) {
        break missingId;
      }

      id = R.id.o;
      ImageView dialogVideo = ViewBindings.findChildViewById(rootView, id);
      if (dialogVideo == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView luxandLogo = ViewBindings.findChildViewById(rootView, id);
      if (luxandLogo == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView sensetimeLogo = ViewBindings.findChildViewById(rootView, id);
      if (sensetimeLogo == null) {
        break missingId;
      }

      id = R.id.N;
      TextView uploadActionTx = ViewBindings.findChildViewById(rootView, id);
      if (uploadActionTx == null) {
        break missingId;
      }

      id = R.id.O;
      TextView uploadTeachTx1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadTeachTx1 == null) {
        break missingId;
      }

      id = R.id.P;
      TextView uploadTeachTx2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadTeachTx2 == null) {
        break missingId;
      }

      id = R.id.Q;
      TextView uploadTeachTx5 = ViewBindings.findChildViewById(rootView, id);
      if (uploadTeachTx5 == null) {
        break missingId;
      }

      id = R.id.S;
      TextView uploadTeachTx6 = ViewBindings.findChildViewById(rootView, id);
      if (uploadTeachTx6 == null) {
        break missingId;
      }

      id = R.id.T;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      // Cast fails with ClassCastException when bind is handed a root that is not a
      // RelativeLayout.
      return new LayoutSenseCertificateDialogBinding((RelativeLayout) rootView, closeBtn,
          dialogContent, dialogTeach, dialogVideo, luxandLogo, sensetimeLogo, uploadActionTx,
          uploadTeachTx1, uploadTeachTx2, uploadTeachTx5, uploadTeachTx6, uploadTitle);
    }
    // getResourceName throws Resources.NotFoundException instead of returning a name when id has
    // no resource entry in this root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
