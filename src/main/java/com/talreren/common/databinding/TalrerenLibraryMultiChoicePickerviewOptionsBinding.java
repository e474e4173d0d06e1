/*
 * Binds a LinearLayout root that must hold four children, which bind searches in this order: two
 * TextViews, a RecyclerView and one more TextView. A layout lacking any of them cannot be bound.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class TalrerenLibraryMultiChoicePickerviewOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TalrerenLibraryMultiChoicePickerviewOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull TextView cancelBtn,
      @NonNull RecyclerView optionsRecyclerView, @NonNull TextView confirmBtn) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalrerenLibraryMultiChoicePickerviewOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static TalrerenLibraryMultiChoicePickerviewOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root, which bind casts; the
    // parent is still used for its layout params.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link TalrerenLibraryMultiChoicePickerviewOptionsBinding}. */
  @NonNull
  public static TalrerenLibraryMultiChoicePickerviewOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so leaving the block at any failed check keeps the
    // constant of the view that was not found.
    missingId: {
      id = R.id.h;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.i;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // This view is typed as RecyclerView, so a child with this id but a different class makes
      // the generic assignment throw ClassCastException.
      id = R.id.p0;
      RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      return new TalrerenLibraryMultiChoicePickerviewOptionsBinding((LinearLayout) rootView, title,
          cancelBtn, optionsRecyclerView, confirmBtn);
    }
    // With four required ids, the exception reports only the first missing one: if cancelBtn and
    // confirmBtn are both absent, the message names the cancelBtn id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
