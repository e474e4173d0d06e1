/*
 * Implements the input item binding by tracking what changed in a bit set and applying only the
 * affected view updates on the next executeBindings pass. Setting the item, invalidating
 * everything, or a change in either of the item's two observables sets a flag and requests a
 * rebind. executeBindings snapshots and clears the flags under the object's lock, re-reads the
 * item, re-registers the observables it listens to, and updates delete visibility, click and text
 * listeners and the edit text's content. The inverse listener carries typed text back into the
 * item's inputContent, closing the two-way loop.
 */
package com.talreren.near.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talreren.near.login.BR;
import com.talreren.near.login.R;

public class LayoutInputItemV8BindingImpl extends LayoutInputItemV8Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.w, the one view found by id rather than by binding tag, to slot 3 of the array
     * that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.w, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mInputItemOnClearClickAndr;
    public AfterTextChangedImpl mInputItemAfterTextChangedAndroidx;
    public BeforeTextChangedImpl mInputItemCaptureMaxLengthAndroidx;
    // dirty flags
    public long mDirtyFlags = -1L;

    public LayoutInputItemV8BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 the root, 1 the edit text, 2 the delete view, 3 the
        // id-mapped ConstraintLayout, as the casts in the next constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutInputItemV8BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields this binding can register, matching cases
        // 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // These tags only served to locate the views during mapping and are cleared once the
        // references are held.
        this.deleteView.setTag(null);
        this.itemInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so lookups on the same view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change flagged during the last pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.d == variableId) {
            setInputItem((com.talreren.near.login.widget.InputItemLayoutV8) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputItem(@Nullable com.talreren.near.login.widget.InputItemLayoutV8 InputItem) {
        // The field is written before the flag so the next pass reads the new item; bit 0x4
        // matches the listener, visibility and text masks alike.
        this.mInputItem = InputItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.d);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: slot 0 holds the deleteVisible observable and slot 1
        // the inputContent field, matching the updateRegistration calls in executeBindings;
        // returning true makes the framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onDeleteVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onInputContentChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onDeleteVisibleChanged(androidx.databinding.ObservableBoolean InputItemDeleteVisible, int fieldId) {
        // Only a notification carrying BR.a marks the change; any other property id returns false
        // and triggers no rebind.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onInputContentChanged(androidx.databinding.ObservableField<java.lang.String> InputItemInputContent, int fieldId) {
        // Same rule as above, but sets the text bit 0x2.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means changes flagged while this pass runs are kept
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean inputItemDeleteVisibleGet = false;
        java.lang.String inputItemInputContentGet = null;
        OnClickListenerImpl inputItemOnClearClickAndr = null;
        com.talreren.near.login.widget.InputItemLayoutV8 inputItem = mInputItem;
        AfterTextChangedImpl inputItemAfterTextChangedAndroidx = null;
        androidx.databinding.ObservableField<java.lang.String> inputItemInputContent = null;
        androidx.databinding.ObservableBoolean inputItemDeleteVisible = null;
        BeforeTextChangedImpl inputItemCaptureMaxLengthAndroidx = null;

        // 0xf covers all four bits, so the item is read only when something is pending.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is item replaced or full refresh; only then are the stubs re-pointed. Each stub
            // is created once and reused, and with a null item all three stay null so the
            // listeners are cleared.
            if ((dirtyFlags & 0xcL) != 0) {

                if (inputItem != null) {
                    // read InputItem::onClearClick
                    inputItemOnClearClickAndr = (((mInputItemOnClearClickAndr == null) ? (mInputItemOnClearClickAndr = new OnClickListenerImpl()) : mInputItemOnClearClickAndr).setValue(inputItem));
                    // read InputItem::afterTextChanged
                    inputItemAfterTextChangedAndroidx = (((mInputItemAfterTextChangedAndroidx == null) ? (mInputItemAfterTextChangedAndroidx = new AfterTextChangedImpl()) : mInputItemAfterTextChangedAndroidx).setValue(inputItem));
                    // read InputItem::captureMaxLength
                    inputItemCaptureMaxLengthAndroidx = (((mInputItemCaptureMaxLengthAndroidx == null) ? (mInputItemCaptureMaxLengthAndroidx = new BeforeTextChangedImpl()) : mInputItemCaptureMaxLengthAndroidx).setValue(inputItem));
                }
            }
            // 0xd adds the deleteVisible bit to 0xc. Example: deleteVisible toggles, flags become
            // 0x1; 0x1 & 0xd is nonzero while 0x1 & 0xc and 0x1 & 0xe are zero, so only visibility
            // is refreshed.
            if((dirtyFlags & 0xdL) != 0) {

                if (inputItem != null) {
                    // read InputItem.deleteVisible
                    inputItemDeleteVisible = inputItem.getDeleteVisible();
                }
                // Moves slot 0's listener onto the current observable; null drops the registration
                // when the item or its field is absent.
                updateRegistration(0, inputItemDeleteVisible);

                // Without an observable the delete view is treated as not visible, since the
                // default stays false.
                if (inputItemDeleteVisible != null) {
                        // read InputItem.deleteVisible.get()
                        inputItemDeleteVisibleGet = inputItemDeleteVisible.get();
                }
            }
            // 0xe is the inputContent bit plus 0xc; a text change alone (0x2) reaches this branch
            // and the setText below, but no other update.
            if((dirtyFlags & 0xeL) != 0) {

                if (inputItem != null) {
                    // read InputItem.inputContent
                    inputItemInputContent = inputItem.getInputContent();
                }
                updateRegistration(1, inputItemInputContent);

                if (inputItemInputContent != null) {
                        // read InputItem.inputContent.get()
                        inputItemInputContentGet = inputItemInputContent.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.talreren.base.mvvm.databinding.BaseBindingAdapters.setVisible(this.deleteView, inputItemDeleteVisibleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.deleteView.setOnClickListener(inputItemOnClearClickAndr);
            // The inverse listener is installed with the watchers, so edits in the field flow back
            // into inputContent; the on-text-changed slot is left empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.itemInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)inputItemCaptureMaxLengthAndroidx, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)inputItemAfterTextChangedAndroidx, inputEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips text equal to the current content, which stops the two-way loop
            // from re-setting text the user just typed; with no item or field, null is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemInput, inputItemInputContentGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.talreren.near.login.widget.InputItemLayoutV8 value;
        /**
         * Returns null for a null item so the caller clears the listener rather than installing a
         * stub with nothing to call.
         */
        public OnClickListenerImpl setValue(com.talreren.near.login.widget.InputItemLayoutV8 value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null; executeBindings installs this stub only after
            // setValue with a non-null item.
            this.value.onClearClick(arg0); 
        }
    }
    public static class BeforeTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged{
        public com.talreren.near.login.widget.InputItemLayoutV8 value;
    public BeforeTextChangedImpl setValue(com.talreren.near.login.widget.InputItemLayoutV8 value) {
        this.value = value;
        return value == null ? null : this;
    }
        @Override
        public void beforeTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Forwards the text and edit range to the item before each change is applied.
            this.value.captureMaxLength(arg0, arg1, arg2, arg3); 
        }
    }

    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        public com.talreren.near.login.widget.InputItemLayoutV8 value;
    public AfterTextChangedImpl setValue(com.talreren.near.login.widget.InputItemLayoutV8 value) {
        this.value = value;
        return value == null ? null : this;
    }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            this.value.afterTextChanged(arg0); 
        }
    }
    /**
     * Reads the edit text's current string and writes it into the item's inputContent, doing
     * nothing when the item or its field is null.
     */
    public androidx.databinding.InverseBindingListener inputEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of InputItem.inputContent.get()
            //         is InputItem.inputContent.set((String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(itemInput);
            // InputItem != null
            boolean inputItemJavaLangObjectNull = false;
            // InputItem.inputContent != null
            boolean inputItemInputContentJavaLangObjectNull = false;
            // InputItem
            com.talreren.near.login.widget.InputItemLayoutV8 inputItem = mInputItem;
            // InputItem.inputContent
            androidx.databinding.ObservableField<java.lang.String> inputItemInputContent = null;



            inputItemJavaLangObjectNull = (inputItem) != (null);
            if (inputItemJavaLangObjectNull) {


                inputItemInputContent = inputItem.getInputContent();

                inputItemInputContentJavaLangObjectNull = (inputItemInputContent) != (null);
                if (inputItemInputContentJavaLangObjectNull) {




                    // Setting the observable notifies slot 1, which flags 0x2 and schedules a text
                    // rebind; setText then finds the text unchanged and leaves it alone.
                    inputItemInputContent.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

}
