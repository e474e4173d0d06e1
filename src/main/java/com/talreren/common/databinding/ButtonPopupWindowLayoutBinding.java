/*
 * View binding for a popup layout rooted at a LinearLayout that must contain six child views: a
 * plain view, a text view, two layouts, another plain view and a titled text view, plus a cancel
 * divider. bind resolves the ids one by one and throws naming the first missing one. The root and
 * the three plain View children are exposed as fields; the other children are checked but not
 * kept. inflate builds the view and passes it through bind.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;

public final class ButtonPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Taken from the child with id R.id.f; never null after bind returns.
   */
  @NonNull
  public final View firstView;

  /**
   * Taken from the child with id R.id.J0.
   */
  @NonNull
  public final View secondView;

  /**
   * Taken from the child with id R.id.X0.
   */
  @NonNull
  public final View buttonPopCancelLine;

  public ButtonPopupWindowLayoutBinding(@NonNull LinearLayout root,
      @NonNull View firstView, @NonNull TextView firstTextView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout rootLayout, @NonNull View secondView,
      @NonNull TextView buttonTvPopTitle, @NonNull View buttonPopCancelLine) {
    // Of the nine arguments, only the root and the three View children are stored; the rest serve
    // as existence checks in bind.
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.buttonPopCancelLine = buttonPopCancelLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and id holds the one being tried, so if several views are
    // absent the exception names the earliest, for example R.id.f before R.id.j.
    missingId: {
      id = R.id.f;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.j;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.J;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.j0;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The root needs no lookup, so it is cast here before the remaining checks; a root that is
      // not a LinearLayout fails at this point.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.J0;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.V0;
      TextView buttonTvPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTvPopTitle == null) {
        break missingId;
      }

      id = R.id.X0;
      View buttonPopCancelLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonPopCancelLine == null) {
        break missingId;
      }

      // rootLayout fills both the root and rootLayout parameters, and the argument order follows
      // the parameter list rather than the lookup order.
      return new ButtonPopupWindowLayoutBinding(rootLayout, firstView, firstTextView,
          firstLayout, secondLayout, rootLayout, secondView, buttonTvPopTitle,
          buttonPopCancelLine);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
