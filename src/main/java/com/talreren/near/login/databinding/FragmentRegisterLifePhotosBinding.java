/*
 * Binds the life-photo registration layout. inflate builds the tree and hands it to bind. bind
 * looks up three required views in the order photoList, addPhotoText, tvSkip, and throws
 * NullPointerException naming the first id it cannot find. Once all three are present, they are
 * held in public final fields, and getRoot returns the root as a ConstraintLayout.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

/**
 * View binding of R.layout.fragment_register_life_photos (注册：生活照).
 */
public final class FragmentRegisterLifePhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView addPhotoText;

  @NonNull
  public final TextView tvSkip;

  private FragmentRegisterLifePhotosBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView photoList, @NonNull TextView addPhotoText, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.photoList = photoList;
    this.addPhotoText = addPhotoText;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterLifePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterLifePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching builds the root's layout params; adding it is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_register_life_photos, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterLifePhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each break below leaves this labeled block for the error path, with id still naming the
    // failed lookup.
    missingId: {
      id = R.id.photo_list;
      // Only the root's descendants are searched, so an id on the root itself is not matched.
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.add_photo_text;
      TextView addPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // This is reached only after all three lookups pass; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new FragmentRegisterLifePhotosBinding((ConstraintLayout) rootView, photoList, addPhotoText, tvSkip);
    }
    // Example: if add_photo_text is missing, photo_list resolves, id is left as
    // R.id.add_photo_text, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
