/*
 * Applies the single String variable to the label text view. setText records the value, sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and writes the text when any bit is set. The constructor maps the three views into slots, clears
 * their tags and invalidates everything so the first pass always runs.
 */
package com.talreren.near.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talreren.near.mine.BR;
import com.talreren.near.mine.R;

public class TabItemDailyLabelBindingImpl extends TabItemDailyLabelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the divider, found by R.id.H1; mapBindings fills slots 0 (root) and 1
        // (labelText) without this table.
        sViewsWithIds.put(R.id.H1, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public TabItemDailyLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: root, label and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TabItemDailyLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.talreren.common.widget.BoldTextView) bindings[1]
            );
        this.labelText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit. invalidateAll narrows that to 0x2, so
        // the first executeBindings writes the text even if setText is never called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false and changes nothing.
        if (BR.mText == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            // Example: after construction the flags are 0x2, and setText makes them 0x3. The next
            // executeBindings copies 0x3, resets the flags to 0 and writes the text once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 is passed as the local field count), so no field
        // change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mText = this.mText;
        // 0x3 covers both a text change and a full invalidate; with the flags at 0 the view is
        // left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, mText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Text
        flag 1 (0x2L): null
    flag mapping end*/
}
