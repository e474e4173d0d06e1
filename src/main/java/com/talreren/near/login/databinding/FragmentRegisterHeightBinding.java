/*
 * Binds the height registration layout. inflate builds the tree and passes it to bind. bind looks
 * up three required views in the order heightPicker, heightText, tvSkip, and throws
 * NullPointerException naming the first id it cannot find. Only a complete set is stored in the
 * public final fields, and getRoot returns the root as a ConstraintLayout.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.widget.No3dChoicePickerView;
import com.talreren.near.login.R;

/**
 * View binding of R.layout.fragment_register_height (注册：身高).
 */
public final class FragmentRegisterHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final No3dChoicePickerView heightPicker;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView tvSkip;

  private FragmentRegisterHeightBinding(@NonNull ConstraintLayout rootView, @NonNull No3dChoicePickerView heightPicker, @NonNull TextView heightText, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.heightPicker = heightPicker;
    this.heightText = heightText;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens below, and only
    // when requested.
    View root = inflater.inflate(R.layout.fragment_register_height, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterHeightBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and reaches the error path, with id holding
    // the missing id.
    missingId: {
      id = R.id.height_picker;
      // The view found under height_picker must be a No3dChoicePickerView, or the assignment fails
      // with ClassCastException.
      No3dChoicePickerView heightPicker = ViewBindings.findChildViewById(rootView, id);
      if (heightPicker == null) {
        break missingId;
      }

      id = R.id.height_text;
      TextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentRegisterHeightBinding((ConstraintLayout) rootView, heightPicker, heightText, tvSkip);
    }
    // Example: with height_text absent, height_picker resolves first, then id stops at
    // R.id.height_text, and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
