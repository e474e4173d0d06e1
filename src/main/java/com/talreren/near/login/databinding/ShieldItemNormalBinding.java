/*
 * Binds a plain item rooted in a LinearLayoutCompat that must hold an ImageView and a TextView.
 * bind finds both by id and then treats the root itself as the container, so rootView and
 * container are one object. inflate creates the tree unattached, optionally attaches it, and binds
 * it.
 */
package com.talreren.near.login.databinding;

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

import com.talreren.near.login.R;

public final class ShieldItemNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both.
   * ShieldItemTagBinding instead finds its container as a child.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView titleText;

  public ShieldItemNormalBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
    this.check = icon;
    this.titleText = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShieldItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShieldItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root for bind; attaching with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShieldItemNormalBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    // Each lookup sets id first, so the thrown message names the first child not found, and the
    // text view is not searched if the image is missing.
    missingId: {
      id = R.id.t;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The same id that ShieldItemEditBinding binds to actionText is bound here and stored as
      // titleText.
      id = R.id.V0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a missing child is reported before a root of
      // the wrong type throws ClassCastException.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      return new ShieldItemNormalBinding(container, icon, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
