/*
 * Binds the activity_force_update_layout layout to typed view references. inflate creates the tree
 * unattached and hands it to bind. bind resolves eight child IDs in order and stops at the first
 * one that is missing, throwing with that resource's name. Only checkUpdate, downProgress,
 * tvNewRemark and version are kept as fields alongside the root; the other four views are required
 * to exist but are not stored.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talreren.common.widget.BoldTextView;
import com.talreren.common.widget.progress.DownProgressView;
import com.talreren.near.login.R;

public final class ActivityForceUpdateLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView checkUpdate;

  @NonNull
  public final DownProgressView downProgress;

  @NonNull
  public final BoldTextView tvNewRemark;

  @NonNull
  public final TextView version;

  /**
   * ivClose, llTextLayout, tvSubNewRemark and tvUpgradeContent are accepted so that bind can
   * require them, but they are not stored.
   */
  public ActivityForceUpdateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkUpdate, @NonNull DownProgressView downProgress,
      @NonNull ImageView ivClose, @NonNull FrameLayout llTextLayout,
      @NonNull BoldTextView tvNewRemark, @NonNull BoldTextView tvSubNewRemark,
      @NonNull BoldTextView tvUpgradeContent, @NonNull TextView version) {
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.downProgress = downProgress;
    this.tvNewRemark = tvNewRemark;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself; when attachToParent is true the view is
    // added by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_force_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateLayoutBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so the error after the block reports the first absent
    // view.
    int id;
    missingId: {
      id = R.id.check_update;
      TextView checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.down_progress;
      DownProgressView downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llTextLayout;
      FrameLayout llTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTextLayout == null) {
        break missingId;
      }

      id = R.id.tvNewRemark;
      BoldTextView tvNewRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRemark == null) {
        break missingId;
      }

      id = R.id.tvSubNewRemark;
      BoldTextView tvSubNewRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvSubNewRemark == null) {
        break missingId;
      }

      // This lookup expects a BoldTextView; a view of another type with this ID would fail on the
      // cast rather than on the null check.
      id = R.id.tv_upgrade_content;
      BoldTextView tvUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeContent == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityForceUpdateLayoutBinding((ConstraintLayout) rootView, checkUpdate,
          downProgress, ivClose, llTextLayout, tvNewRemark, tvSubNewRemark, tvUpgradeContent,
          version);
    }
    // Example: if tvSubNewRemark is absent, the lookups stop after llTextLayout and tvNewRemark
    // succeed, and the message ends in ":id/tvSubNewRemark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
