/*
 * Binds the education registration layout. inflate builds the tree and hands it to bind. bind
 * requires three views, educationList, button and tvSkip, looked up in that order, and throws
 * NullPointerException naming the first id it cannot find. Only when all three exist does the
 * constructor run, and getRoot then returns the root as a ConstraintLayout.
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
 * View binding of R.layout.fragment_register_education (注册：学历).
 */
public final class FragmentRegisterEducationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView educationList;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView tvSkip;

  private FragmentRegisterEducationBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView educationList, @NonNull TextView button, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.educationList = educationList;
    this.button = button;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; attaching waits for
    // the check below.
    View root = inflater.inflate(R.layout.fragment_register_education, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterEducationBinding bind(@NonNull View rootView) {
    int id;
    // Any break below exits this block to the error path, with id naming the lookup that failed.
    missingId: {
      id = R.id.education_list;
      // Lookups cover the root's descendants only, never the root view itself.
      RecyclerView educationList = ViewBindings.findChildViewById(rootView, id);
      if (educationList == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // All three views were found; the root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new FragmentRegisterEducationBinding((ConstraintLayout) rootView, educationList, button, tvSkip);
    }
    // Example: if tv_skip is absent, education_list and button resolve, and the message carries
    // the full resource name of tv_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
