/*
 * Wraps an inflated layout whose root is a ConstraintLayout, exposing the root and a RecyclerView
 * as fields. A caller can call inflate, which builds the view tree and passes its root to bind, or
 * can call bind directly on a view inflated elsewhere. bind checks three child ids in a fixed
 * order and throws on the first one it cannot find, so any instance it returns holds non-null
 * views.
 */
package com.talreren.module_research.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.module_research.R;

public final class ActivityResearchChooseLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind passes all three children it found, but only the root and the RecyclerView are kept. The
   * title and hint views must still exist, or bind fails before this constructor runs.
   */
  public ActivityResearchChooseLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull BoldTextView titleBold,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchChooseLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchChooseLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params, so the call
    // returns the new root instead of parent. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResearchChooseLabelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.u;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.G;
      BoldTextView titleBold = ViewBindings.findChildViewById(rootView, id);
      if (titleBold == null) {
        break missingId;
      }

      id = R.id.R;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new ActivityResearchChooseLabelBinding((ConstraintLayout) rootView, recyclerView,
          titleBold, hintText);
    }
    // This is reached only through a break, with id holding the first lookup that came back null.
    // For example, if R.id.u is found but R.id.G is not, the message carries R.id.G's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
