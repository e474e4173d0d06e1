/*
 * Binds a layout whose ConstraintLayout root holds a ZAAutoScrollBanner, two LinearLayoutCompat
 * sections, three background views, an ImageView, two TextViews, two Space views, a RecyclerView
 * and a NestedScrollView. inflate creates the view tree and passes it to bind. bind checks that
 * all thirteen required children exist before it builds the binding. The constructor keeps ten of
 * those children as public final fields. A missing child ends in a NullPointerException naming its
 * resource.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.scrollbar.ZAAutoScrollBanner;
import com.talreren.near.mine.R;

public final class ActivityMemberCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZAAutoScrollBanner banner;

  @NonNull
  public final LinearLayoutCompat layoutMemberInfo;

  /**
   * This field and the other two background fields are typed as plain View, so any view class
   * under that ID passes the lookup.
   */
  @NonNull
  public final View memberInfoBg;

  @NonNull
  public final ImageView memberLevelImage;

  @NonNull
  public final View phoneInfoBg;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final TextView phoneStateTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View rightsInfoBg;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * extraInfoLayout, phoneInfoSpace and rightsInfoSpace are accepted so that bind can require
   * them, but none of them is stored.
   */
  public ActivityMemberCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZAAutoScrollBanner banner, @NonNull LinearLayoutCompat extraInfoLayout,
      @NonNull LinearLayoutCompat layoutMemberInfo, @NonNull View memberInfoBg,
      @NonNull ImageView memberLevelImage, @NonNull View phoneInfoBg,
      @NonNull Space phoneInfoSpace, @NonNull TextView phoneNumTv, @NonNull TextView phoneStateTv,
      @NonNull RecyclerView recyclerView, @NonNull View rightsInfoBg,
      @NonNull Space rightsInfoSpace, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.banner = banner;
    this.layoutMemberInfo = layoutMemberInfo;
    this.memberInfoBg = memberInfoBg;
    this.memberLevelImage = memberLevelImage;
    this.phoneInfoBg = phoneInfoBg;
    this.phoneNumTv = phoneNumTv;
    this.phoneStateTv = phoneStateTv;
    this.recyclerView = recyclerView;
    this.rightsInfoBg = rightsInfoBg;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root as the layout's own top view
    // for bind. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the first absent view. With both banner
    // and scrollView missing, for example, only the banner's ID is reported.
    missingId: {
      id = R.id.k;
      ZAAutoScrollBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.p;
      LinearLayoutCompat extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.w;
      LinearLayoutCompat layoutMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberInfo == null) {
        break missingId;
      }

      id = R.id.x;
      View memberInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoBg == null) {
        break missingId;
      }

      id = R.id.A;
      ImageView memberLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelImage == null) {
        break missingId;
      }

      id = R.id.G;
      View phoneInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoBg == null) {
        break missingId;
      }

      id = R.id.H;
      // findChildViewById is generic, so if the view under this ID is not the imported Space
      // class, the assignment throws a ClassCastException.
      Space phoneInfoSpace = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoSpace == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView phoneNumTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumTv == null) {
        break missingId;
      }

      id = R.id.U2;
      TextView phoneStateTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneStateTv == null) {
        break missingId;
      }

      id = R.id.V2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.W2;
      View rightsInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (rightsInfoBg == null) {
        break missingId;
      }

      id = R.id.X2;
      Space rightsInfoSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightsInfoSpace == null) {
        break missingId;
      }

      id = R.id.F3;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a ConstraintLayout. The arguments must stay in
      // constructor order: several neighbours share a type (View, TextView, Space), so a swap
      // would still compile but would fill the wrong fields.
      return new ActivityMemberCenterBinding((ConstraintLayout) rootView, banner, extraInfoLayout,
          layoutMemberInfo, memberInfoBg, memberLevelImage, phoneInfoBg, phoneInfoSpace, phoneNumTv,
          phoneStateTv, recyclerView, rightsInfoBg, rightsInfoSpace, scrollView);
    }
    // The message includes the resource name of the absent view, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
