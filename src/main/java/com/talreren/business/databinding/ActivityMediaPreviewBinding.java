/*
 * View binding for the media preview screen: inflate builds the layout and bind checks that each
 * required child exists before it wraps the root. The option bar, file info text and
 * PhotoViewPager are looked up and passed to the constructor, but only the root RelativeLayout is
 * kept as a field.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;
import com.talreren.business.media.preview.widget.PhotoViewPager;

public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ActivityMediaPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMediaOptBar, @NonNull RelativeLayout root,
      @NonNull TextView tvFileInfo, @NonNull PhotoViewPager vpMediaPreview) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params; attaching is
    // done separately, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a lookup returns null the break leaves id holding the
    // failing view's id.
    missingId: {
      id = R.id.Q;
      FrameLayout flMediaOptBar = ViewBindings.findChildViewById(rootView, id);
      if (flMediaOptBar == null) {
        break missingId;
      }

      // The view called root is the root itself, so it is cast rather than searched for, and the
      // cast fails if the layout root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.v0;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.C0;
      PhotoViewPager vpMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpMediaPreview == null) {
        break missingId;
      }

      return new ActivityMediaPreviewBinding((RelativeLayout) rootView, flMediaOptBar, root,
          tvFileInfo, vpMediaPreview);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
