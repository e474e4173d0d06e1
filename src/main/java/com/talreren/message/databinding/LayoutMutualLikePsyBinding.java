/*
 * Gives typed access to a ConstraintLayout-rooted tree whose bind requires four children: two
 * AppCompatImageViews and two TextViews. Only the first image and the first text view become
 * fields. Both inflate overloads end in bind, which checks children in a fixed order and throws a
 * NullPointerException naming the first missing id.
 */
package com.talreren.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.message.R;

public final class LayoutMutualLikePsyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView label;

  public LayoutMutualLikePsyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull TextView label,
      @NonNull AppCompatImageView appCompatImageView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMutualLikePsyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMutualLikePsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the layout root, not parent. It
    // is attached manually below only when asked.
    View root = inflater.inflate(R.layout.s, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMutualLikePsyBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    // A break leaves id set to the id whose lookup just failed, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.f;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.A;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Bind still fails if either of the last two children is absent. The layout must therefore
      // contain all four ids, even though only two views are kept as fields.
      id = R.id.K;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.W0;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException only after all four lookups succeed.
      return new LayoutMutualLikePsyBinding((ConstraintLayout) rootView, iconImage, label,
          appCompatImageView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
