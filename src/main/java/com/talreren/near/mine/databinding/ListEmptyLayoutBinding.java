/*
 * View binding for an empty-list placeholder: a LinearLayoutCompat root with an action button, an
 * image and two text views. inflate builds the tree from R.layout.D0 and passes it to bind. bind
 * looks up each child by id in order and throws, naming the first id not found; otherwise it
 * returns a holder for all of them.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * This field holds the root view again, not a separate child: bind passes the same object for
   * both rootView and this field.
   */
  @NonNull
  public final LinearLayoutCompat emptyContainer;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  public ListEmptyLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button actionButton, @NonNull AppCompatImageView emptyImage,
      @NonNull LinearLayoutCompat linearLayout, @NonNull TextView title,
      @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.btnAction = actionButton;
    this.ivEmpty = emptyImage;
    this.emptyContainer = linearLayout;
    this.tvTips1 = title;
    this.tvTips2 = titleContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; when attachToParent is true the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the view that
    // was missing.
    missingId: {
      id = R.id.r;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.v0;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // No lookup is made here: the container is the root cast to LinearLayoutCompat, so it needs
      // no id check.
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) rootView;

      id = R.id.e5;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.f5;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a LinearLayoutCompat root.
      return new ListEmptyLayoutBinding((LinearLayoutCompat) rootView, actionButton, emptyImage,
          linearLayout, title, titleContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
