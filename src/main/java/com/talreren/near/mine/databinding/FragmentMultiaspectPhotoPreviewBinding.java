/*
 * Binds a layout whose root is a ConstraintLayout with two ImageViews, a LinearLayoutCompat, a
 * TextView and a plain View. inflate builds the tree and calls bind. bind looks up the five
 * children in a fixed order and aborts with the resource name of the first one absent. The root is
 * exposed twice, as rootView and clRoot, and every found child becomes a public field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class FragmentMultiaspectPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final LinearLayoutCompat llBtnLayout;

  @NonNull
  public final TextView tvPreviewDesc;

  @NonNull
  public final View view1;

  public FragmentMultiaspectPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull LinearLayoutCompat llBtnLayout, @NonNull TextView tvPreviewDesc,
      @NonNull View view1) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.image1 = image1;
    this.image2 = image2;
    this.llBtnLayout = llBtnLayout;
    this.tvPreviewDesc = tvPreviewDesc;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiaspectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiaspectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation. Attaching is done manually
    // afterwards, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiaspectPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if image1 and image2 are found but R.id.U1 is
    // not, the break leaves id at R.id.U1 and the error names it.
    missingId: {
      // Casting the root rather than searching for it means clRoot needs no null check. A
      // non-ConstraintLayout root throws ClassCastException here, before any child is searched.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.r1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.w1;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.U1;
      LinearLayoutCompat llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.N2;
      TextView tvPreviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDesc == null) {
        break missingId;
      }

      id = R.id.v5;
      // Typed as View, so any view under this ID passes; only a missing view stops binding.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new FragmentMultiaspectPhotoPreviewBinding((ConstraintLayout) rootView, clRoot,
          image1, image2, llBtnLayout, tvPreviewDesc, view1);
    }
    // Reached only through a break, and id then identifies the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
