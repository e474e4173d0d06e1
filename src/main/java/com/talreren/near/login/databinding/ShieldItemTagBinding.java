/*
 * Binds a tag-style item rooted in a LinearLayoutCompat with four required children: an ImageView,
 * a FlowLayout, a TextView and a nested LinearLayoutCompat, looked up in that order. Unlike
 * ShieldItemNormalBinding, the container here is a separate child found by id, not the root.
 * inflate creates the tree unattached, optionally adds it to a parent, and passes it to bind. bind
 * throws with the resource name of the first missing id.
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

import com.talreren.common.widget.flow.FlowLayout;
import com.talreren.near.login.R;

public final class ShieldItemTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Set from bind's last lookup, which searches below the root, so this is a descendant of
   * rootView and never the root itself.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ImageView check;

  /**
   * Holds the same id that ShieldItemNormalBinding stores as titleText; here it is kept as
   * subtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FlowLayout tagLayout;

  /**
   * The FlowLayout arrives second but is stored in tagLayout, and container comes last. Keep
   * bind's argument order matching this signature when adding views.
   */
  public ShieldItemTagBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
      @NonNull FlowLayout wallLayout, @NonNull TextView title,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
    this.check = icon;
    this.subtitleText = title;
    this.tagLayout = wallLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ShieldItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShieldItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root; a true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShieldItemTagBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id.
    int id;
    // id is set before each of the four lookups, so a break passes the first missing child's id to
    // the throw. For example, if the FlowLayout is absent, neither the text view nor the container
    // is searched.
    missingId: {
      id = R.id.t;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.R0;
      FlowLayout wallLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallLayout == null) {
        break missingId;
      }

      id = R.id.V0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.W0;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // All four children exist here; the root must be a LinearLayoutCompat or the cast throws
      // ClassCastException.
      return new ShieldItemTagBinding((LinearLayoutCompat) rootView, icon, wallLayout, title,
          container);
    }
    // Resolves the failing id to its resource name so the exception identifies the child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
