/*
 * Binds the city registration layout. inflate creates the tree and passes it to bind. bind
 * resolves four required views in the order textView1, textView2, cityText, tvSkip, and stops at
 * the first id it cannot find, throwing a NullPointerException that names the resource. Once every
 * view is found, the views are kept in public final fields, and getRoot returns the root as a
 * ConstraintLayout.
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

import com.talreren.near.login.R;

/**
 * View binding of R.layout.fragment_register_city (注册：所在地与家乡).
 */
public final class FragmentRegisterCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView tvSkip;

  private FragmentRegisterCityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView cityText, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.cityText = cityText;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params built from its
    // layout attributes; the add is done only on request.
    View root = inflater.inflate(R.layout.fragment_register_city, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterCityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the return, carrying the failing
    // id out in id.
    missingId: {
      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRegisterCityBinding((ConstraintLayout) rootView, textView1, textView2, cityText, tvSkip);
    }
    // Example: with city_text missing, text_view1 and text_view2 resolve, id is R.id.city_text,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
