/*
 * Binds a FrameLayout that contains four item views, each of which is itself bound as an
 * ItemCircleAssginBinding. inflate creates R.layout.m and passes it to bind. bind finds each
 * container by id and binds its contents at once, so the result nests four child bindings. A
 * missing container makes bind throw naming that id, while a child missing inside a container
 * makes the nested bind throw naming the inner id.
 */
package com.talreren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.R;

public final class LayoutCircleAssignBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView_;

  /**
   * Each item field is a full child binding, so its text views are reached as firstItem.firstText
   * and so on.
   */
  @NonNull
  public final ItemCircleAssginBinding firstItem;

  @NonNull
  public final ItemCircleAssginBinding secondItem;

  @NonNull
  public final ItemCircleAssginBinding thirdItem;

  @NonNull
  public final ItemCircleAssginBinding fourthItem;

  public LayoutCircleAssignBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCircleAssginBinding firstItem, @NonNull ItemCircleAssginBinding secondItem,
      @NonNull ItemCircleAssginBinding thirdItem, @NonNull ItemCircleAssginBinding fourthItem) {
    this.rootView_ = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutCircleAssignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleAssignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.q;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The nested bind runs before the next container is looked up. A broken first item therefore
      // throws from here even if a later container is also missing, and that exception does not
      // pass through the label.
      ItemCircleAssginBinding binding_firstItem = ItemCircleAssginBinding.bind(firstItem);

      id = R.id.r;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ItemCircleAssginBinding binding_secondItem = ItemCircleAssginBinding.bind(secondItem);

      id = R.id.s;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      ItemCircleAssginBinding binding_thirdItem = ItemCircleAssginBinding.bind(thirdItem);

      id = R.id.t;
      // For example, if containers q, r and s are found and bound but t is absent, id is R.id.t at
      // the break and the message names that resource.
      View fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }
      ItemCircleAssginBinding binding_fourthItem = ItemCircleAssginBinding.bind(fourthItem);

      return new LayoutCircleAssignBinding((FrameLayout) rootView, binding_firstItem,
          binding_secondItem, binding_thirdItem, binding_fourthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
