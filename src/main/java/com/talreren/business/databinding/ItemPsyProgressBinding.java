/*
 * Binds a layout whose views are inflated straight into a given parent, so the parent itself
 * serves as the binding's root. inflate adds R.layout.l to the parent and then calls bind on that
 * parent, which finds a PsyProgress and four TextViews below it. When every child is found, the
 * binding holds them with the parent as root; otherwise bind throws naming the first missing id.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;
import com.talreren.business.widget.psy_test.PsyProgress;

public final class ItemPsyProgressBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, not a view from this
   * layout.
   */
  @NonNull
  public final View rootView_;

  @NonNull
  public final PsyProgress progress;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public ItemPsyProgressBinding(@NonNull View rootView, @NonNull PsyProgress progress,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView_ = rootView;
    this.progress = progress;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPsyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test throws with the
    // message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new views to it. bind
    // therefore runs on parent instead of on the returned view.
    inflater.inflate(R.layout.l, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPsyProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.c0;
      PsyProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.m0;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.o0;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new ItemPsyProgressBinding(rootView, progress, firstText, secondText, thirdText,
          fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
