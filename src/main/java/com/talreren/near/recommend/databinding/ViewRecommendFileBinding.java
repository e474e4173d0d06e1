/*
 * Binds the view_recommend_file layout to typed fields. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, then hands it to bind. bind looks up each
 * required child by id and wraps each included section in its own item binding. The class holds
 * only the references that bind found. A missing id aborts construction, so an instance returned
 * by bind has every field set.
 */
package com.talreren.near.recommend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.business.widget.BouncingScrollView;
import com.talreren.near.recommend.R;

public final class ViewRecommendFileBinding implements ViewBinding {
  /**
   * Layout root. bind casts the passed view to FrameLayout, so the layout's top element must be
   * one or binding fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each Item...Binding field wraps an included section, and that section's child views are
   * reached through the wrapping binding rather than directly from this class.
   */
  @NonNull
  public final ItemRecommendFileAboutMyselfBinding aboutMyselfBinding;

  @NonNull
  public final ItemRecommendBottomOptionViewBinding bottomOptionBinding;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final ItemRecommendFileHeadBinding headBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ItemRecommendIpAddressBinding ipAddressBinding;

  @NonNull
  public final ItemRecommendFileMineMultiaspectBinding mineMultiaspectBinding;

  @NonNull
  public final ItemRecommendFilePsyTestBinding psyTestBinding;

  @NonNull
  public final ItemRecommendQaGroupBinding qaGroupBinding;

  /**
   * Declared as BouncingScrollView, but findChildViewById returns whatever view carries
   * scroll_view. A view of another class under that id fails with ClassCastException during bind.
   */
  @NonNull
  public final BouncingScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ItemRecommendTagGroupBinding tagGroupBinding;

  /**
   * Only stores the references; all lookup and validation happen in bind, so callers normally
   * obtain instances through inflate or bind.
   */
  public ViewRecommendFileBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRecommendFileAboutMyselfBinding aboutMyselfBinding,
      @NonNull ItemRecommendBottomOptionViewBinding bottomOptionBinding,
      @NonNull Space spaceView, @NonNull LinearLayout headContainer,
      @NonNull ItemRecommendFileHeadBinding headBinding, @NonNull ImageView imageView,
      @NonNull ItemRecommendIpAddressBinding ipAddressBinding,
      @NonNull ItemRecommendFileMineMultiaspectBinding mineMultiaspectBinding,
      @NonNull ItemRecommendFilePsyTestBinding psyTestBinding,
      @NonNull ItemRecommendQaGroupBinding qaGroupBinding, @NonNull BouncingScrollView scrollView,
      @NonNull TextView textView, @NonNull LinearLayout contentContainer,
      @NonNull ItemRecommendTagGroupBinding tagGroupBinding) {
    this.rootView = rootView;
    this.aboutMyselfBinding = aboutMyselfBinding;
    this.bottomOptionBinding = bottomOptionBinding;
    this.spaceView = spaceView;
    this.headContainer = headContainer;
    this.headBinding = headBinding;
    this.imageView = imageView;
    this.ipAddressBinding = ipAddressBinding;
    this.mineMultiaspectBinding = mineMultiaspectBinding;
    this.psyTestBinding = psyTestBinding;
    this.qaGroupBinding = qaGroupBinding;
    this.scrollView = scrollView;
    this.textView = textView;
    this.contentContainer = contentContainer;
    this.tagGroupBinding = tagGroupBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to the FrameLayout that bind cast the root to.
    return rootView;
  }

  @NonNull
  public static ViewRecommendFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root and
    // not the parent; attaching is then done explicitly with addView.
    View root = inflater.inflate(R.layout.view_recommend_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of a view_recommend_file tree. Lookups are relative to it,
   * so passing an inner view makes the first required id come up missing.
   */
  @NonNull
  public static ViewRecommendFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported when several are missing. For example,
    // if both head_container and text_view are absent, the message names head_container.
    missingId: {
      id = R.id.about_myself_binding;
      View aboutMyselfView = ViewBindings.findChildViewById(rootView, id);
      if (aboutMyselfView == null) {
        break missingId;
      }
      // An included section is bound only after its own view is found, so its nested lookups run
      // against that section's view and not against the whole layout.
      ItemRecommendFileAboutMyselfBinding aboutMyselfBinding = ItemRecommendFileAboutMyselfBinding.bind(aboutMyselfView);

      id = R.id.bottom_option_binding;
      View bottomOptionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptionView == null) {
        break missingId;
      }
      ItemRecommendBottomOptionViewBinding bottomOptionBinding = ItemRecommendBottomOptionViewBinding.bind(bottomOptionView);

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.head_container;
      LinearLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.head_binding;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      ItemRecommendFileHeadBinding headBinding = ItemRecommendFileHeadBinding.bind(headView);

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ip_address_binding;
      View ipAddressView = ViewBindings.findChildViewById(rootView, id);
      if (ipAddressView == null) {
        break missingId;
      }
      ItemRecommendIpAddressBinding ipAddressBinding = ItemRecommendIpAddressBinding.bind(ipAddressView);

      id = R.id.mine_multiaspect_binding;
      View mineMultiaspectView = ViewBindings.findChildViewById(rootView, id);
      if (mineMultiaspectView == null) {
        break missingId;
      }
      ItemRecommendFileMineMultiaspectBinding mineMultiaspectBinding = ItemRecommendFileMineMultiaspectBinding.bind(mineMultiaspectView);

      id = R.id.psy_test_binding;
      View psyTestView = ViewBindings.findChildViewById(rootView, id);
      if (psyTestView == null) {
        break missingId;
      }
      ItemRecommendFilePsyTestBinding psyTestBinding = ItemRecommendFilePsyTestBinding.bind(psyTestView);

      id = R.id.qa_group_binding;
      View qaGroupView = ViewBindings.findChildViewById(rootView, id);
      if (qaGroupView == null) {
        break missingId;
      }
      ItemRecommendQaGroupBinding qaGroupBinding = ItemRecommendQaGroupBinding.bind(qaGroupView);

      id = R.id.scroll_view;
      BouncingScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tag_group_binding;
      View tagGroupView = ViewBindings.findChildViewById(rootView, id);
      if (tagGroupView == null) {
        break missingId;
      }
      ItemRecommendTagGroupBinding tagGroupBinding = ItemRecommendTagGroupBinding.bind(tagGroupView);

      // Reached only when all fourteen lookups succeeded, so every argument here is non-null.
      return new ViewRecommendFileBinding((FrameLayout) rootView, aboutMyselfBinding,
          bottomOptionBinding, spaceView, headContainer, headBinding, imageView, ipAddressBinding,
          mineMultiaspectBinding, psyTestBinding, qaGroupBinding, scrollView, textView,
          contentContainer, tagGroupBinding);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the resource's full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
