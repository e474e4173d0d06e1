/*
 * Concrete data binding for the no-data layout. The constructor maps the view tree into an array,
 * gives the five ID-bearing views to the base class, tags the root with this binding and marks it
 * dirty. executeBindings only clears the flags afterwards. mDirtyFlags is guarded by the instance
 * lock in invalidateAll, hasPendingBindings and executeBindings.
 */
package com.talreren.message.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talreren.message.BR;
import com.talreren.message.R;

public class LayoutMessageNoDataBindingImpl extends LayoutMessageNoDataBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the five IDs take slots 1 to 5. tv_no_chat_count comes
        // last at slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_message_no_data, 1);
        sViewsWithIds.put(R.id.tv_message_no_data_title, 2);
        sViewsWithIds.put(R.id.tv_message_no_data_msg, 3);
        sViewsWithIds.put(R.id.btn_message_open_notify, 4);
        sViewsWithIds.put(R.id.tv_no_chat_count, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMessageNoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 6 is the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutMessageNoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: bindings[5] (tv_no_chat_count) goes
        // third, after the button at slot 4 and the image at slot 1. localFieldCount 0 matches
        // onFieldChange observing nothing.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.talreren.common.widget.BoldTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the library can find it from the view later.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. This replaces it with 0x2
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock used for the writes. It stays true from construction until
            // executeBindings clears the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.msgFragment is recognised. Any other ID returns false so the caller knows the
        // variable was not set.
        if (BR.msgFragment == variableId) {
            // Any non-null variable that is not a MessageFragment throws ClassCastException at
            // this cast.
            setFragment((com.talreren.message.MessageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.talreren.message.MessageFragment Fragment) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only binding work. hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
