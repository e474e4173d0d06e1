/*
 * Binds a layout with a LinearLayoutCompat root that holds a TextView and an ImageView, both
 * required. inflate creates the tree without attaching it, and bind then finds the two children by
 * ID. The TextView is checked before the ImageView. If either is missing, bind throws a
 * NullPointerException that names the first absent ID.
 */
package com.talreren.near.mine.databinding;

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

import com.talreren.near.mine.R;

public final class ItemMemberCenterPrivilegeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * The TextView comes before the ImageView here, the same order bind passes them in; the two
   * types differ, so a swap would not compile.
   */
  public ItemMemberCenterPrivilegeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView textView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the value returned is the layout root; the separate addView then
    // does the attaching when it is requested.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterPrivilegeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // If R.id.c0 is found but R.id.L0 is not, id holds L0 when the block is left, and the
    // exception names it.
    missingId: {
      id = R.id.c0;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.L0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; any other root type throws a
      // ClassCastException here.
      return new ItemMemberCenterPrivilegeBinding((LinearLayoutCompat) rootView, textView,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
