/*
 * Binds a RecyclerView from layout R.layout.j0, whose views are inflated straight into a
 * caller-supplied parent. Unlike the other bindings here, the root is the parent itself, so there
 * is no parentless inflate and getRoot returns that container.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

import java.util.Objects;

public final class ItemPsySingleOptionsListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemPsySingleOptionsListBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsySingleOptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException naming parent, since the layout
    // has nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, so bind then searches parent
    // for R.id.q3.
    inflater.inflate(R.layout.j0, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPsySingleOptionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.q3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemPsySingleOptionsListBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
