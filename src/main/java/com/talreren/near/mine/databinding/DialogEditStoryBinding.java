/*
 * Wraps a LinearLayout-rooted view tree with one edit field and two text views. inflate builds the
 * tree, and bind resolves the three children by ID in order, throwing on the first one absent. The
 * binding stores each child as a public final field next to the root.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class DialogEditStoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText storyEd;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView positiveTv;

  /**
   * Stores the given views without checking them, so only bind guarantees they come from the same
   * tree.
   */
  public DialogEditStoryBinding(@NonNull LinearLayout rootView, @NonNull EditText storyEd,
      @NonNull TextView cancelTv, @NonNull TextView positiveTv) {
    this.rootView = rootView;
    this.storyEd = storyEd;
    this.cancelTv = cancelTv;
    this.positiveTv = positiveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by hand below, so bind always
    // sees the layout's own root.
    View root = inflater.inflate(R.layout.y, parent, false);
    // Precondition: a non-null parent is needed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditStoryBinding bind(@NonNull View rootView) {
    // Keeps the ID being tried so the error path can name it.
    int id;
    missingId: {
      id = R.id.o0;
      EditText storyEd = ViewBindings.findChildViewById(rootView, id);
      if (storyEd == null) {
        break missingId;
      }

      id = R.id.C0;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // R.id.b4 is also required by DialogEditMyDailyBinding; both bindings expect a TextView
      // under it.
      id = R.id.b4;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogEditStoryBinding((LinearLayout) rootView, storyEd, cancelTv, positiveTv);
    }
    // For example, if storyEd resolves but R.id.C0 does not, the message carries R.id.C0's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
