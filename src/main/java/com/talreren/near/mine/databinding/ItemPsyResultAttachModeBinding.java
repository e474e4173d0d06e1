/*
 * Binds the views of layout R.layout.d0, a LinearLayoutCompat root holding one AppCompatImageView
 * and two TextViews, into final fields. Both inflate overloads inflate that layout and call bind,
 * which checks the three ids in the order L0, U0, f4 and builds the binding only when all are
 * found.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ItemPsyResultAttachModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView firstText;

  /**
   * Looked up with R.id.f4, the same id several other bindings in this package bind to a TextView;
   * an id only has to be unique within the layout being searched.
   */
  @NonNull
  public final TextView secondText;

  public ItemPsyResultAttachModeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyResultAttachModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsyResultAttachModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d0, parent, false);
    // Attachment is left to this explicit addView so the inflater can still read parent's layout
    // params; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsyResultAttachModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.L0;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.U0;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.f4;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemPsyResultAttachModeBinding((LinearLayoutCompat) rootView, imageView, firstText,
          secondText);
    }
    // Only a break reaches here; if L0 and U0 are found but f4 is not, the exception reports the
    // resource name of R.id.f4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
