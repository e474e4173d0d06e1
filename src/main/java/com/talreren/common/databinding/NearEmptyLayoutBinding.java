/*
 * Binds a NearEmptyLayout root and keeps three references: the root, the same root again as
 * emptyLayout, and one BoldTextView child. bind searches four required children in a fixed order
 * and throws naming the first absent one, so a layout inflated here must contain all four ids.
 */
package com.talreren.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.R;
import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.NearEmptyLayout;

public final class NearEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final NearEmptyLayout rootView;
  @NonNull
  public final NearEmptyLayout emptyLayout;
  @NonNull
  public final BoldTextView emptyText;

  public NearEmptyLayoutBinding(@NonNull NearEmptyLayout rootView,
      @NonNull NearEmptyLayout emptyLayout, @NonNull ImageView emptyImg,
      @NonNull LinearLayout emptyLayoutRoot, @NonNull BoldTextView emptyText,
      @NonNull TextView emptySubText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NearEmptyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Returns a new instance of this binding for the given layout inflater and parent view. */
  @NonNull
  public static NearEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params without attaching, and attaching afterwards
    // keeps the inflated root, not the parent, for bind.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the given root view to a new instance of {@link NearEmptyLayoutBinding}. */
  @NonNull
  public static NearEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first failed lookup while id still holds that lookup's constant, so
    // the code after it names that view; if the first two children exist and the third is absent,
    // the message carries the third id's resource name.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // first.
      NearEmptyLayout emptyLayout = (NearEmptyLayout) rootView;

      id = R.id.C;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.D;
      LinearLayout emptyLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutRoot == null) {
        break missingId;
      }

      id = R.id.E;
      BoldTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.F;
      TextView emptySubText = ViewBindings.findChildViewById(rootView, id);
      if (emptySubText == null) {
        break missingId;
      }

      return new NearEmptyLayoutBinding((NearEmptyLayout) rootView, emptyLayout, emptyImg,
          emptyLayoutRoot, emptyText, emptySubText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
