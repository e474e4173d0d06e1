/*
 * Builds a typed holder for the profile editing layout: inflate creates the view tree, and bind
 * finds each required child by id and fails on the first one absent. Several children are included
 * layouts, so bind finds each include's root view and passes it to that item binding's own bind,
 * which checks its children in turn. The root view also serves as contentLayout and must be a
 * ConstraintLayout. Once constructed, the holder only stores references and does no further work.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.near.mine.R;

/**
 * Every field is final and set once in the constructor, pointing into the tree whose root is
 * rootView.
 */
public final class ActivityMyProfileEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Item bindings such as this one wrap an included layout and expose its children through their
   * own fields.
   */
  @NonNull
  public final ItemRecommendFileEditAboutMyselfBinding aboutMyself;

  /**
   * Same object as rootView, since bind casts the root itself for this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ItemRecommendFileEditHeadBinding head;

  @NonNull
  public final ItemRecommendEditIpAddressBinding ipAddress;

  @NonNull
  public final ItemRecommendEditDailyGroupBinding llDailyRecommend;

  @NonNull
  public final ItemRecommendFileEditMineMultiaspectBinding mineMultiaspect;

  @NonNull
  public final NestedScrollView nsvHeader;

  @NonNull
  public final ItemRecommendFileEditPersonalInfoBinding personalInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView publicWidget1;

  @NonNull
  public final ItemRecommendFileEditPsyTestBinding psyTest;

  @NonNull
  public final ItemRecommendEditQaGroupBinding qaGroup;

  @NonNull
  public final ImageView tvClickAdd;

  @NonNull
  public final TextView uploadHint;

  public ActivityMyProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemRecommendFileEditAboutMyselfBinding aboutMyself,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemRecommendFileEditHeadBinding head,
      @NonNull ImageView ivAvatar, @NonNull ItemRecommendEditIpAddressBinding ipAddress,
      @NonNull LinearLayout listLayout, @NonNull ItemRecommendEditDailyGroupBinding llDailyRecommend,
      @NonNull ItemRecommendFileEditMineMultiaspectBinding mineMultiaspect,
      @NonNull NestedScrollView nsvHeader,
      @NonNull ItemRecommendFileEditPersonalInfoBinding personalInfo,
      @NonNull ProgressBar progressBar, @NonNull TextView publicWidget1,
      @NonNull ItemRecommendFileEditPsyTestBinding psyTest,
      @NonNull ItemRecommendEditQaGroupBinding qaGroup, @NonNull Space spaceBar,
      @NonNull ImageView tvClickAdd, @NonNull TextView uploadHint) {
    this.rootView = rootView;
    this.aboutMyself = aboutMyself;
    this.contentLayout = contentLayout;
    this.head = head;
    this.ipAddress = ipAddress;
    this.llDailyRecommend = llDailyRecommend;
    this.mineMultiaspect = mineMultiaspect;
    this.nsvHeader = nsvHeader;
    this.personalInfo = personalInfo;
    this.progressBar = progressBar;
    this.publicWidget1 = publicWidget1;
    this.psyTest = psyTest;
    this.qaGroup = qaGroup;
    this.tvClickAdd = tvClickAdd;
    this.uploadHint = uploadHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the file are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view; addView then attaches it only when asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileEditBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below.
    missingId: {
      id = R.id.b;
      View aboutMyself = ViewBindings.findChildViewById(rootView, id);
      if (aboutMyself == null) {
        break missingId;
      }
      // Hands the include's children to the item binding; a missing child there throws from that
      // bind with its own id, before the remaining checks here run.
      ItemRecommendFileEditAboutMyselfBinding binding_aboutMyself = ItemRecommendFileEditAboutMyselfBinding.bind(aboutMyself);

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException before the
      // later lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.F0;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      ItemRecommendFileEditHeadBinding binding_head = ItemRecommendFileEditHeadBinding.bind(head);

      id = R.id.H0;
      // The lookup result is typed by the target variable, so a view of another class at this id
      // fails here with ClassCastException.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.W0;
      View ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }
      ItemRecommendEditIpAddressBinding binding_ipAddress = ItemRecommendEditIpAddressBinding.bind(ipAddress);

      id = R.id.L1;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.k2;
      View llDailyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llDailyRecommend == null) {
        break missingId;
      }
      ItemRecommendEditDailyGroupBinding binding_llDailyRecommend = ItemRecommendEditDailyGroupBinding.bind(llDailyRecommend);

      id = R.id.p2;
      View mineMultiaspect = ViewBindings.findChildViewById(rootView, id);
      if (mineMultiaspect == null) {
        break missingId;
      }
      ItemRecommendFileEditMineMultiaspectBinding binding_mineMultiaspect = ItemRecommendFileEditMineMultiaspectBinding.bind(mineMultiaspect);

      id = R.id.y2;
      NestedScrollView nsvHeader = ViewBindings.findChildViewById(rootView, id);
      if (nsvHeader == null) {
        break missingId;
      }

      id = R.id.E2;
      View personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }
      ItemRecommendFileEditPersonalInfoBinding binding_personalInfo = ItemRecommendFileEditPersonalInfoBinding.bind(personalInfo);

      id = R.id.Y2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextView publicWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (publicWidget1 == null) {
        break missingId;
      }

      id = R.id.h3;
      View psyTest = ViewBindings.findChildViewById(rootView, id);
      if (psyTest == null) {
        break missingId;
      }
      ItemRecommendFileEditPsyTestBinding binding_psyTest = ItemRecommendFileEditPsyTestBinding.bind(psyTest);

      id = R.id.i3;
      View qaGroup = ViewBindings.findChildViewById(rootView, id);
      if (qaGroup == null) {
        break missingId;
      }
      ItemRecommendEditQaGroupBinding binding_qaGroup = ItemRecommendEditQaGroupBinding.bind(qaGroup);

      id = R.id.i4;
      Space spaceBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceBar == null) {
        break missingId;
      }

      id = R.id.q5;
      ImageView tvClickAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvClickAdd == null) {
        break missingId;
      }

      id = R.id.s5;
      TextView uploadHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadHint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the order of the checks above decides which id
      // is reported when several are missing.
      return new ActivityMyProfileEditBinding((ConstraintLayout) rootView, binding_aboutMyself,
          contentLayout, binding_head, ivAvatar, binding_ipAddress, listLayout,
          binding_llDailyRecommend, binding_mineMultiaspect, nsvHeader, binding_personalInfo,
          progressBar, publicWidget1, binding_psyTest, binding_qaGroup, spaceBar, tvClickAdd,
          uploadHint);
    }
    // Builds the message from the full resource name of the missing id, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
