/*
 * Binds an already-built view tree holding four required children, two of them exposed as fields.
 * It has no inflate method, so the caller must supply a view, for example one already in the
 * hierarchy, and bind searches below it for each child in a fixed order, throwing at the first one
 * absent. The root is never cast, so a root of any View type is accepted.
 */
package com.talreren.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class LayoutMaxHeightExtendBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, so getRoot returns exactly what the caller
   * passed to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View viewExtendBottom;

  @NonNull
  public final View viewExtendMiddle;

  public LayoutMaxHeightExtendBinding(@NonNull View rootView, @NonNull View viewExtendMiddle,
      @NonNull FrameLayout flContentViewWrapper, @NonNull LinearLayoutCompat llRoot,
      @NonNull View viewExtendBottom) {
    this.rootView = rootView;
    this.viewExtendBottom = viewExtendBottom;
    this.viewExtendMiddle = viewExtendMiddle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaxHeightExtendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each search, so a break out of the block leaves it on the first
      // missing child, which the exception below then names.
      id = R.id.G;
      View viewExtendMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendMiddle == null) {
        break missingId;
      }

      id = R.id.H;
      // The typed assignment requires the view with id R.id.H to be a FrameLayout, and the next
      // one to be a LinearLayoutCompat, or a ClassCastException is thrown.
      FrameLayout flContentViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flContentViewWrapper == null) {
        break missingId;
      }

      id = R.id.I;
      LinearLayoutCompat llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.F0;
      View viewExtendBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewExtendBottom == null) {
        break missingId;
      }

      // Unlike the other bindings, this one passes rootView through with no cast, so only the four
      // children are checked.
      return new LayoutMaxHeightExtendBinding(rootView, viewExtendMiddle, flContentViewWrapper,
          llRoot, viewExtendBottom);
    }
    // getResourceName gives the full resource name of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
