/*
 * Wraps an inflated item view and checks, at creation, that three required child views exist
 * somewhere under its root. Callers either pass a LayoutInflater to inflate, which builds the view
 * tree and hands its root to bind, or pass an existing view straight to bind. bind searches for
 * the children in a fixed order and throws at the first one missing, so a binding object is only
 * ever returned for a complete tree. The root is exposed both as a public field and through
 * getRoot.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class ItemRecycleEmptyOrErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ItemRecycleEmptyOrErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView errorOrEmptyView, @NonNull TextView errorOrEmptyViewBottom,
      @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleEmptyOrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is built without layout params from any container and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleEmptyOrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build layout params for the
    // root from the parent's type; attachment then happens in the next step, which needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleEmptyOrErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first id whose view was not found, and the code after the block reports that one.
    missingId: {
      id = R.id.g;
      TextView errorOrEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (errorOrEmptyView == null) {
        break missingId;
      }

      id = R.id.x;
      TextView errorOrEmptyViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (errorOrEmptyViewBottom == null) {
        break missingId;
      }

      id = R.id.K;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs only after all three lookups succeed, so a complete
      // tree whose root is another type fails here with a ClassCastException rather than with the
      // missing-view message.
      return new ItemRecycleEmptyOrErrorBinding((LinearLayoutCompat) rootView, errorOrEmptyView,
          errorOrEmptyViewBottom, ivAvatar);
    }
    // getResourceName gives the full package:type/entry name, so the exception names the missing
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
