/*
 * View binding for the privacy statement dialog. bind requires seven children in a fixed order:
 * two containers, a ScrollView, two UniversalDrawableTextView texts, a cancel TextView and a
 * BoldTextView confirm. The first one missing ends with a NullPointerException naming its
 * resource. Only the root RelativeLayout is kept as a field.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;
import com.talreren.common.widget.BoldTextView;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public final class DialogPrivacyStatementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The child views are accepted so that bind can require them, but only rootView is stored.
   */
  public DialogPrivacyStatementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout main, @NonNull ConstraintLayout wrapper1,
      @NonNull ScrollView sv, @NonNull UniversalDrawableTextView tvContent,
      @NonNull UniversalDrawableTextView tvDesc, @NonNull TextView btnCancel,
      @NonNull BoldTextView btnConfirm) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent can supply layout params; it is added only
    // when attachToParent is true, which needs a parent that is not null.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyStatementBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break carries the failing id out of the block.
    missingId: {
      id = R.id.P;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.b0;
      ConstraintLayout wrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (wrapper1 == null) {
        break missingId;
      }

      id = R.id.g0;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // The content and description views must be UniversalDrawableTextView; a different view
      // class with either id fails the generic cast rather than the null check.
      id = R.id.t0;
      UniversalDrawableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.z0;
      UniversalDrawableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.B0;
      // The confirm view must be a BoldTextView, while the cancel view only needs to be a
      // TextView.
      BoldTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new DialogPrivacyStatementBinding((RelativeLayout) rootView, main, wrapper1,
          sv, tvContent, tvDesc, btnCancel, btnConfirm);
    }
    // Only reached through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
