/*
 * Binds an editable item rooted in a LinearLayoutCompat with six required children: an ImageView,
 * two TextViews, an EditText, a FrameLayout and a nested LinearLayoutCompat. bind looks them up in
 * a fixed order and stops at the first missing one, throwing with its resource name. The
 * constructor stores each found view under a public field whose name differs from its parameter.
 * inflate creates the tree unattached, attaches it on request, and binds it.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.login.R;

public final class ShieldItemEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView check;

  @NonNull
  public final EditText inputArea;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView actionText;

  public ShieldItemEditBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
      @NonNull TextView tvTitle, @NonNull EditText inputView, @NonNull FrameLayout rlInput,
      @NonNull TextView btnEdit, @NonNull LinearLayoutCompat llEdit) {
    // Parameter order and names differ from the fields. For example, rlInput is stored as
    // container, and llEdit, the last argument, as footerLayout. When adding a view, keep the
    // argument order in bind's constructor call in step with this signature.
    this.rootView = rootView;
    this.titleText = tvTitle;
    this.check = icon;
    this.inputArea = inputView;
    this.footerLayout = llEdit;
    this.container = rlInput;
    this.actionText = btnEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShieldItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShieldItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root; a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShieldItemEditBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    // id is reassigned before each of the six lookups, so a break hands the throw the id of the
    // first missing child, and later children are not searched.
    missingId: {
      id = R.id.t;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.C;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.V;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.Y;
      FrameLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.V0;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // This is the last lookup. If only this one fails, the other five were found and the message
      // names this id.
      id = R.id.W0;
      LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type, which throws ClassCastException.
      return new ShieldItemEditBinding((LinearLayoutCompat) rootView, icon, tvTitle, inputView,
          rlInput, btnEdit, llEdit);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
