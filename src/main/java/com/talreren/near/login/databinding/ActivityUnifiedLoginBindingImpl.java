/*
 * Binds a login screen's view tree to two observable view models and a click-handler object, and
 * drives the enabled state, click listeners and text of two containers and a button. Setters and
 * field-change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits, re-reads only the fields whose bits are set, re-registers
 * observers on them, and writes the values into the views. Observer slots 0 to 5 map to dirty bits
 * 0x1 to 0x20, the click handler maps to 0x40, and a full refresh maps to 0x80. Button clicks come
 * back through onViewClick via a generated callback with id 1.
 */
package com.talreren.near.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.near.login.BR;
import com.talreren.near.login.R;

/**
 * Implementing the generated callback Listener lets mCallback1 route a loginButton click back into
 * onViewClick together with its source id.
 */
public class ActivityUnifiedLoginBindingImpl extends ActivityUnifiedLoginBinding implements com.talreren.near.login.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array, covering slots 4 through 25.
        // Slots 0 to 3 are absent here and hold the root and the three views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.e, 4);
        sViewsWithIds.put(R.id.c, 5);
        sViewsWithIds.put(R.id.d, 6);
        sViewsWithIds.put(R.id.o0, 7);
        sViewsWithIds.put(R.id.s1, 8);
        sViewsWithIds.put(R.id.N1, 9);
        sViewsWithIds.put(R.id.G1, 10);
        sViewsWithIds.put(R.id.w1, 11);
        sViewsWithIds.put(R.id.F0, 12);
        sViewsWithIds.put(R.id.r0, 13);
        sViewsWithIds.put(R.id.k1, 14);
        sViewsWithIds.put(R.id.E, 15);
        sViewsWithIds.put(R.id.K, 16);
        sViewsWithIds.put(R.id.j1, 17);
        sViewsWithIds.put(R.id.z, 18);
        sViewsWithIds.put(R.id.u0, 19);
        sViewsWithIds.put(R.id.I, 20);
        sViewsWithIds.put(R.id.d1, 21);
        sViewsWithIds.put(R.id.Z, 22);
        sViewsWithIds.put(R.id.e1, 23);
        sViewsWithIds.put(R.id.a0, 24);
        sViewsWithIds.put(R.id.A1, 25);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mRootScrollView;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    // listeners
    public ActivityUnifiedLoginBindingImpl.OnClickListenerImpl mClickEventOnGetCodeClickAndroidViewViewOnClickListener;
    /**
     * These listener objects are cached across rebinds and retargeted with setValue, so a new
     * ClickEvent does not allocate new listeners.
     */
    public ActivityUnifiedLoginBindingImpl.OnClickListenerImpl1 mClickEventOnSubmitClickAndroidViewViewOnClickListener;

    public ActivityUnifiedLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 26 slots: 4 tagged views in slots 0 to 3 plus the 22 id-mapped views in
        // slots 4 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ActivityUnifiedLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to the superclass is the number of observer slots, which matches
        // registration ids 0 to 5 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[15]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (com.talreren.common.widget.BoldTextView) bindings[9]
            );
        // These are the views mapped into slots 0 to 3. Their tags are cleared once mapping is
        // done.
        this.phoneContainer.setTag(null);
        this.codeContainer.setTag(null);
        this.loginButton.setTag(null);
        this.mRootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.talreren.near.login.generated.callback.OnClickListener(this, 1);
        // Marking bit 0x80 makes the first executeBindings pass set every view, including the
        // button's click callback, which only that bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed. This is enough because every mask in
        // executeBindings contains 0x80, so this single bit forces every read and every view
        // write.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as a pending rebind, including the all-ones initial value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and leaves state untouched. A known id paired with a value
        // of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.e == variableId) {
            setPhoneCodeLoginViewModel((com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel) variable);
        }
        else if (BR.c == variableId) {
            setGetSmsCodeViewModel((com.talreren.near.login.viewmodel.GetSMSCodeViewModel) variable);
        }
        else if (BR.b == variableId) {
            setClickEvent((com.talreren.near.login.ui.UnifiedLoginActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneCodeLoginViewModel(@Nullable com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel PhoneCodeLoginViewModel) {
        // Moves the slot-0 observer to the new model, so later property changes on it come back
        // through onFieldChange case 0.
        updateRegistration(0, PhoneCodeLoginViewModel);
        this.mPhoneCodeLoginViewModel = PhoneCodeLoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.e);
        super.requestRebind();
    }
    @Override
    public void setGetSmsCodeViewModel(@Nullable com.talreren.near.login.viewmodel.GetSMSCodeViewModel GetSmsCodeViewModel) {
        // Bit 0x2 lies in masks 0x86, 0x8a and 0xa2, so a new model re-reads all three of its
        // fields on the next pass.
        updateRegistration(1, GetSmsCodeViewModel);
        this.mGetSmsCodeViewModel = GetSmsCodeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.c);
        super.requestRebind();
    }
    @Override
    public void setClickEvent(@Nullable com.talreren.near.login.ui.UnifiedLoginActivity.ClickEvent ClickEvent) {
        // No observer is registered for the handler, so only another call to this setter sets bit
        // 0x40 again.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.b);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Each slot's handler sets
        // bit 1 << slot; for example, slot 2 sets 0x4. A true return requests a rebind, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoginViewModelChange((com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel) object, fieldId);
            case 1 :
                return onSmsViewModelChange((com.talreren.near.login.viewmodel.GetSMSCodeViewModel) object, fieldId);
            case 2 :
                return onSubmitEnabledChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onPhoneTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSendEnabledChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onLoginEnabledChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onLoginViewModelChange(com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel PhoneCodeLoginViewModel, int fieldId) {
        // Only a change reported under BR.a marks the object dirty. Any other property id is
        // ignored and returns false, and the handlers below follow the same rule.
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSmsViewModelChange(com.talreren.near.login.viewmodel.GetSMSCodeViewModel GetSMSCodeViewModel, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * executeBindings registers sendEnabled on slot 2, so this handler sets 0x4, the bit that the
     * loginButton enabled update checks.
     */
    public final boolean onSubmitEnabledChange(androidx.databinding.ObservableBoolean submitEnabled, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPhoneTextChange(androidx.databinding.ObservableField<java.lang.String> phoneText, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSendEnabledChange(androidx.databinding.ObservableBoolean sendEnabled, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoginEnabledChange(androidx.databinding.ObservableBoolean loginEnabled, int fieldId) {
        if (fieldId == BR.a) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel phoneCodeLoginViewModel = mPhoneCodeLoginViewModel;
        com.talreren.near.login.viewmodel.GetSMSCodeViewModel getSmsCodeViewModel = mGetSmsCodeViewModel;
        // These defaults apply when a model or field is null: false disables the view and null
        // clears the button text.
        boolean phoneCodeLoginViewModelSubmitEnabledGet = false;
        java.lang.String getSmsCodeViewModelResendTextGet = null;
        boolean getSmsCodeViewModelSendEnabledGet = false;
        com.talreren.near.login.ui.UnifiedLoginActivity.ClickEvent clickEvent = mClickEvent;
        boolean getSmsCodeViewModelLoadingGet = false;
        ActivityUnifiedLoginBindingImpl.OnClickListenerImpl clickEventOnGetCodeClickAndroidViewViewOnClickListener = null;
        ActivityUnifiedLoginBindingImpl.OnClickListenerImpl1 clickEventOnSubmitClickAndroidViewViewOnClickListener = null;

        // Mask 0x91 covers invalidateAll, a new login model, or a change to submitEnabled. For
        // example, a submitEnabled change sets 0x10, and 0x10 & 0x91 is nonzero, so this read and
        // the phoneContainer update run.
        if ((dirtyFlags & 0x91L) != 0) {
                androidx.databinding.ObservableBoolean phoneCodeLoginViewModelSubmitEnabled = null;
                if (phoneCodeLoginViewModel != null) {
                    // read phoneCodeLoginViewModel.submitEnabled
                    phoneCodeLoginViewModelSubmitEnabled = phoneCodeLoginViewModel.getSubmitEnabled();
                }
                // Re-registering slot 4 on every pass keeps the observer on the current field
                // object. A null field leaves the value false.
                updateRegistration(4, phoneCodeLoginViewModelSubmitEnabled);
                if (phoneCodeLoginViewModelSubmitEnabled != null) {
                    phoneCodeLoginViewModelSubmitEnabledGet = phoneCodeLoginViewModelSubmitEnabled.get();
                }
        }
        // 0xae is the union of 0x86, 0x8a and 0xa2, so the whole group is skipped when none of the
        // inner tests can pass.
        if ((dirtyFlags & 0xaeL) != 0) {
            if ((dirtyFlags & 0x86L) != 0) {
                androidx.databinding.ObservableBoolean getSmsCodeViewModelSendEnabled = null;
                if (getSmsCodeViewModel != null) {
                    // read getSmsCodeViewModel.sendEnabled
                    getSmsCodeViewModelSendEnabled = getSmsCodeViewModel.getSendEnabled();
                }
                // Slot 2 observes the field that enables loginButton.
                updateRegistration(2, getSmsCodeViewModelSendEnabled);
                if (getSmsCodeViewModelSendEnabled != null) {
                    getSmsCodeViewModelSendEnabledGet = getSmsCodeViewModelSendEnabled.get();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                androidx.databinding.ObservableField<java.lang.String> getSmsCodeViewModelResendText = null;
                if (getSmsCodeViewModel != null) {
                    // read getSmsCodeViewModel.resendText
                    getSmsCodeViewModelResendText = getSmsCodeViewModel.getResendText();
                }
                // Slot 3 observes the loginButton text. A null field leaves the text null.
                updateRegistration(3, getSmsCodeViewModelResendText);
                if (getSmsCodeViewModelResendText != null) {
                    getSmsCodeViewModelResendTextGet = getSmsCodeViewModelResendText.get();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                androidx.databinding.ObservableBoolean getSmsCodeViewModelLoading = null;
                if (getSmsCodeViewModel != null) {
                    // read getSmsCodeViewModel.loading
                    getSmsCodeViewModelLoading = getSmsCodeViewModel.getLoading();
                }
                // Slot 5 observes the field that sets whether codeContainer is enabled.
                updateRegistration(5, getSmsCodeViewModelLoading);
                if (getSmsCodeViewModelLoading != null) {
                    getSmsCodeViewModelLoadingGet = getSmsCodeViewModelLoading.get();
                }
            }
        }
        // 0xc0 covers a new ClickEvent and invalidateAll. With a null ClickEvent both locals stay
        // null, and the views below lose their click listeners.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (clickEvent != null) {
                    if (this.mClickEventOnGetCodeClickAndroidViewViewOnClickListener == null) {
                        this.mClickEventOnGetCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the cached listener itself for a non-null handler, so only
                    // its target changes.
                    clickEventOnGetCodeClickAndroidViewViewOnClickListener = this.mClickEventOnGetCodeClickAndroidViewViewOnClickListener.setValue(clickEvent);
                    if (this.mClickEventOnSubmitClickAndroidViewViewOnClickListener == null) {
                        this.mClickEventOnSubmitClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    clickEventOnSubmitClickAndroidViewViewOnClickListener = this.mClickEventOnSubmitClickAndroidViewViewOnClickListener.setValue(clickEvent);
                }
        }
        // View writes run after all reads and only under their own masks. For example, a
        // resendText change (0x8) passes only the 0x8a test, so only the loginButton text is
        // written.
        if ((dirtyFlags & 0x91L) != 0) {
            this.phoneContainer.setEnabled(phoneCodeLoginViewModelSubmitEnabledGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // phoneContainer gets OnClickListenerImpl1, which forwards to onGetCodeClick.
            // codeContainer gets OnClickListenerImpl, which forwards to onSubmitClick.
            this.phoneContainer.setOnClickListener(clickEventOnSubmitClickAndroidViewViewOnClickListener);
            this.codeContainer.setOnClickListener(clickEventOnGetCodeClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.codeContainer.setEnabled(getSmsCodeViewModelLoadingGet);
        }
        if ((dirtyFlags & 0x86L) != 0) {
            this.loginButton.setEnabled(getSmsCodeViewModelSendEnabledGet);
        }
        // mCallback1 never changes after construction, so it is installed only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.loginButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // The adapter skips the write when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, getSmsCodeViewModelResendTextGet);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // getSmsCodeViewModel != null
        boolean getSmsCodeViewModelJavaLangObjectNull = false;
        // getSmsCodeViewModel
        com.talreren.near.login.viewmodel.GetSMSCodeViewModel getSmsCodeViewModel = mGetSmsCodeViewModel;
        // sourceId is not consulted, so any click routed here runs the model's onCancel function.
        // With a null model or a null function the click does nothing.
        kotlin.jvm.functions.Function0<kotlin.Unit> getSmsCodeViewModelOnCancel = null;

        getSmsCodeViewModelJavaLangObjectNull = (getSmsCodeViewModel) != (null);
        if (getSmsCodeViewModelJavaLangObjectNull) {

                // read getSmsCodeViewModel.getOnCancel()
                getSmsCodeViewModelOnCancel = getSmsCodeViewModel.getOnCancel();

            if (getSmsCodeViewModelOnCancel!= null) {
                // invoke impl
                getSmsCodeViewModelOnCancel.invoke();
            }
        }
    }
    /**
     * Forwards clicks to value.onSubmitClick. executeBindings calls setValue only with a non-null
     * handler before attaching this listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.talreren.near.login.ui.UnifiedLoginActivity.ClickEvent value;
        public OnClickListenerImpl setValue(com.talreren.near.login.ui.UnifiedLoginActivity.ClickEvent value) {
            this.value = value;
            // Returning null for a null handler lets the caller attach no listener instead of one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSubmitClick(view); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to onGetCodeClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.talreren.near.login.ui.UnifiedLoginActivity.ClickEvent value;
        public OnClickListenerImpl1 setValue(com.talreren.near.login.ui.UnifiedLoginActivity.ClickEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onGetCodeClick(view); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phoneCodeLoginViewModel
        flag 1 (0x2L): getSmsCodeViewModel
        flag 2 (0x4L): getSmsCodeViewModel.sendEnabled
        flag 3 (0x8L): getSmsCodeViewModel.resendText
        flag 4 (0x10L): phoneCodeLoginViewModel.submitEnabled
        flag 5 (0x20L): getSmsCodeViewModel.loading
        flag 6 (0x40L): clickEvent
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
