/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the binding's root is
 * that parent and not a view of its own. The only inflate overload requires the parent. bind then
 * searches the parent for a TextView and a RecyclerView.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

public final class ItemPsyAssginOptionListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView optionList;

  public ItemPsyAssginOptionListBinding(@NonNull View rootView, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = textView;
    this.optionList = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsyAssginOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the future root, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root argument, inflate adds the layout's views to parent. bind then runs on
    // parent, so its lookups cover everything the parent holds.
    inflater.inflate(R.layout.Y, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPsyAssginOptionListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // If the TextView at R.id.d2 is found but the RecyclerView at R.id.q3 is not, id is q3 when
    // the message is built.
    missingId: {
      id = R.id.d2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.q3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted at this
      // step.
      return new ItemPsyAssginOptionListBinding(rootView, textView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
