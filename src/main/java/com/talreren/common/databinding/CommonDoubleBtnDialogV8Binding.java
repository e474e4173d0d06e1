/*
 * Builds a view binding for layout R.layout.o, a dialog with a RelativeLayout root. The root holds
 * a title, an icon, message and detail text, two buttons, an image, and nested content and button
 * containers. inflate creates the view tree, and bind resolves eleven children by id, one after
 * another, throwing a NullPointerException that names the first one missing. The root itself fills
 * the rlContent2 parameter as well as rootView.
 */
package com.talreren.common.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class CommonDoubleBtnDialogV8Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public CommonDoubleBtnDialogV8Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitle, @NonNull LinearLayout rlContent, @NonNull ImageView iconImg,
      @NonNull ImageView root, @NonNull Button btLeft, @NonNull TextView message,
      @NonNull Button btRight, @NonNull ImageView dialogImage, @NonNull RelativeLayout content,
      @NonNull LinearLayout llBtns, @NonNull TextView tvDetail,
      @NonNull RelativeLayout rlContent2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDoubleBtnDialogV8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDoubleBtnDialogV8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation. The view is attached in the next step when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDoubleBtnDialogV8Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run tvTitle, rlContent, iconImg, root, btLeft, message, btRight, dialogImage,
    // content, llBtns, tvDetail. id is updated before each one, so the break reports that view.
    missingId: {
      id = R.id.d;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.k;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.M;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      // Despite its name, root here is an ImageView child found by R.id.Q, not the root view. The
      // root is cast separately below as rlContent2.
      id = R.id.Q;
      ImageView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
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

      // content is a RelativeLayout child with id R.id.C0, distinct from the root even though both
      // are RelativeLayouts.
      id = R.id.C0;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.D0;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.G0;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of R.layout.o is not a RelativeLayout.
      // It runs only after all eleven children were found.
      RelativeLayout rlContent2 = (RelativeLayout) rootView;

      return new CommonDoubleBtnDialogV8Binding((RelativeLayout) rootView, tvTitle, rlContent,
          iconImg, root, btLeft, message, btRight, dialogImage, content, llBtns, tvDetail,
          rlContent2);
    }
    // If, for example, both R.id.T and R.id.x0 are missing, the block exits at R.id.T and only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
