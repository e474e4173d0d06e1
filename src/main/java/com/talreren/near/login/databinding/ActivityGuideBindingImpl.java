/*
 * Concrete binding for activity_guide. mapBindings walks the view tree into an 11-slot array,
 * using sViewsWithIds for the views that have IDs, and the constructor casts those slots into the
 * base class's view parameters. Refreshing is driven by mDirtyFlags: invalidateAll sets bit 0 and
 * schedules a rebind, and executeBindings clears the flags under the lock and then applies the
 * BebasNeue typeface file to boldTextView. The layout declares no variables or observable fields.
 */
package com.talreren.near.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.base.mvvm.CommonBindingAdapters;
import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;

import me.yintaibing.universaldrawable.view.UniversalDrawableTextView;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 10 are keyed by view ID; slot 0 is the root and slot 1 is filled from its layout
   * tag instead.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.iv_left_fired_bg, 3);
    sViewsWithIds.put(R.id.iv_right_fired_bg, 4);
    sViewsWithIds.put(R.id.cl_root_layout, 5);
    sViewsWithIds.put(R.id.ctrl_login, 6);
    sViewsWithIds.put(R.id.privacy_cb, 7);
    sViewsWithIds.put(R.id.agree_privacy, 8);
    sViewsWithIds.put(R.id.ctv_sign_up, 9);
    sViewsWithIds.put(R.id.has_account_login, 10);
  }

  public ActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count, matching the highest index 10 plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[7]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (UniversalDrawableTextView) bindings[6]
        , (TextView) bindings[9]
        , (BoldTextView) bindings[1]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        );
    // The layout marker tags are cleared once the views are mapped, and only the root keeps its
    // tag through setRootTag.
    this.clRootLayout.setTag(null);
    this.boldTextView.setTag(null);
    setRootTag(root);
    // The field initializer has already set every bit of mDirtyFlags; this call narrows it to bit
    // 0, so the first executeBindings applies the typeface.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock pairs with the one in executeBindings so that a flag set here cannot be lost while
    // the flags are being read and cleared.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored; the method reports true for every ID.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observable fields exist, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset together, so a request made during the work below is kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // This runs only when bit 0 was set, which means once per invalidateAll.
      CommonBindingAdapters.setTypefaceFile(this.boldTextView, "BebasNeue-Regular.otf");
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): INVALIDATE_ALL
    flag mapping end*/
}
