/*
 * Gives typed access to the views of layout R.layout.M, whose root is a FrameLayout. Either
 * inflate overload builds the tree and passes it to bind, which finds nine descendants in a set
 * order. bind throws on the first absent view, naming it by resource name. The constructor keeps
 * each resolved view in a public final field next to the root. So once bind returns, every field
 * is non-null for the life of the holder.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.refresh.ZARefreshLayout;
import com.talreren.near.mine.R;

public final class FragmentVisitorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnNavigate;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final ZARefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Takes views in the same order bind resolves them. The call in bind passes them positionally,
   * so both must change together, and adjacent TextView parameters could swap without a compile
   * error.
   */
  public FragmentVisitorBinding(@NonNull FrameLayout rootView, @NonNull Button btnNavigate,
      @NonNull ImageView ivAlert, @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvUser,
      @NonNull ZARefreshLayout refreshLayout, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvTitle, @NonNull TextView tvSubTitle,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.btnNavigate = btnNavigate;
    this.ivAlert = ivAlert;
    this.ivBack = ivBack;
    this.rvUser = rvUser;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's root for bind to cast, rather
    // than the parent.
    View root = inflater.inflate(R.layout.M, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.u;
      Button btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.G1;
      // Typed as AppCompatImageView, so the widget inflated under this id must be one. Any other
      // ImageView class throws ClassCastException on this assignment.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.p3;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.t3;
      // The custom refresh widget must sit under this id with exactly this class or a subclass, or
      // the assignment throws.
      ZARefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.w3;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.e5;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.f5;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.n5;
      // Shares the root's type but is found among rootView's descendants, so it is a separate view
      // from rootView.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. Casting the root throws ClassCastException if
      // it is not a FrameLayout.
      return new FragmentVisitorBinding((FrameLayout) rootView, btnNavigate, ivAlert, ivBack,
          rvUser, refreshLayout, rlContent, tvTitle, tvSubTitle,
          flContainer);
    }
    // Converts the failing id, still held in id, to its package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
