/*
 * Drives the phone-login screen from PhoneCodeLoginViewModel and a ClickEvent handler, in both
 * directions. The observed fields sending, submitEnabled and phoneNumber, plus the view model
 * itself, occupy local slots 0 to 3; their change callbacks and the two setters set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits, re-reads only the
 * matching fields, and updates the login button and the phone input. Two inverse listeners,
 * attached on the first full pass, copy the input's text and focus state back into phoneNumber and
 * sending, and the click handler is wrapped in a reused OnClickListenerImpl.
 */
package com.talreren.near.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.BR;
import com.talreren.near.login.R;
import com.talreren.near.login.ui.PhoneLoginActivity;
import com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel;
import com.talreren.near.login.widget.ItemInputAdapters;
import com.talreren.near.login.widget.PhoneInputLayout;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title view is found by id and placed in slot 3 of the four-entry array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.title_view, 3);
    }

    /**
     * Cached across passes, so a new click event reuses one listener object and only swaps its
     * target.
     */
    public OnClickListenerImpl mClickListenerClickEventOnNextClickAndroidViewViewAndroidViewView;

    @NonNull
    public final NestedScrollView mboundView0;

    /**
     * Bit map: 0x1 sending, 0x2 view model, 0x4 submitEnabled, 0x8 phoneNumber, 0x10 clickEvent,
     * 0x20 full rebind. invalidateAll in the constructor replaces the initial all-ones value with
     * 0x20.
     */
    public long mDirtyFlags = -1L;

    public ActivityPhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 2 is the login button, slot 3 the title view and slot 1 the phone input; slot 0 is
        // the scroll-view root.
        super(bindingComponent, root, 4, (Button) bindings[2],
                (BoldTextView) bindings[3],
                (PhoneInputLayout) bindings[1]);
        this.loginButton.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask checked in executeBindings, so this one bit
                // forces a complete pass, including attaching the inverse listeners and setting
                // the typeface.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = false;
        if (BR.clickEvent == variableId) {
            setClickEvent((PhoneLoginActivity.ClickEvent) variable);
            variableSet = true;
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PhoneCodeLoginViewModel) variable);
            variableSet = true;
        }
        // False for ids this layout does not declare.
        return variableSet;
    }

    @Override
    public void setClickEvent(@Nullable PhoneLoginActivity.ClickEvent ClickEvent) {
        // The handler is not registered as an observable, so changes inside the handler object
        // never trigger a rebind; only calling this setter does.
        this.mClickEvent = ClickEvent;
        synchronized(this) {
            // 0x10 matches only the 0x30 masks, so the view-model fields are not re-read and only
            // the login button's listener is rebuilt.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickEvent);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PhoneCodeLoginViewModel ViewModel) {
        // The slot 1 listener moves from the previous view model to this one. 0x2 then lies in
        // every field mask, so all three fields are re-read and re-registered against the new
        // object.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCheckedChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((PhoneCodeLoginViewModel) object, fieldId);
            case 2 :
                return onLoginEnabledChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onPhoneTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onCheckedChanged(ObservableBoolean ViewModelSending, int fieldId) {
        // Only BR._all notifications, which ObservableBoolean and ObservableField send on set,
        // mark the slot dirty; other property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(PhoneCodeLoginViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoginEnabledChanged(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPhoneTextChanged(ObservableField<String> ViewModelPhoneNumber,
            int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change made during this pass set new bits and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        boolean viewModelSending = false;
        boolean viewModelSubmitEnabled = false;
        String viewModelPhoneNumberGet = null;
        PhoneCodeLoginViewModel viewModel = mViewModel;
        PhoneLoginActivity.ClickEvent clickEvent = mClickEvent;
        View.OnClickListener clickEventNextClickAndroidViewViewAndroidViewView = null;

        // 0x2f leaves out 0x10, because a click-event change alone needs no view-model reads.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableBoolean sendingField = null;
                if (viewModel != null) {
                    // read ViewModel.sending
                    sendingField = viewModel.getSending();
                }
                // Passing null unregisters the old field when no view model is bound; with a null
                // field, sending is treated as false.
                updateRegistration(0, sendingField);
                if (sendingField != null) {
                    viewModelSending = sendingField.get();
                }
            }

            if ((dirtyFlags & 0x26L) != 0) {
                ObservableBoolean submitEnabledField = null;
                if (viewModel != null) {
                    // read ViewModel.submitEnabled
                    submitEnabledField = viewModel.getSubmitEnabled();
                }
                updateRegistration(2, submitEnabledField);
                if (submitEnabledField != null) {
                    viewModelSubmitEnabled = submitEnabledField.get();
                }
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableField<String> phoneNumberField = null;
                if (viewModel != null) {
                    // read ViewModel.phoneNumber
                    phoneNumberField = viewModel.getPhoneNumber();
                }
                updateRegistration(3, phoneNumberField);
                if (phoneNumberField != null) {
                    viewModelPhoneNumberGet = phoneNumberField.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // setValue returns null for a null handler. When the handler is null this branch
                // is skipped and the local stays null, so the button's listener is cleared below.
                if (clickEvent != null) {
                    // read clickEvent::onNextClick
                    clickEventNextClickAndroidViewViewAndroidViewView = (((mClickListenerClickEventOnNextClickAndroidViewViewAndroidViewView == null) ? (mClickListenerClickEventOnNextClickAndroidViewViewAndroidViewView = new OnClickListenerImpl()) : mClickListenerClickEventOnNextClickAndroidViewViewAndroidViewView).setValue(clickEvent));
                }
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.loginButton.setEnabled(viewModelSubmitEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.loginButton.setOnClickListener(clickEventNextClickAndroidViewViewAndroidViewView);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Example: the inverse text listener sets phoneNumber, which notifies slot 3, sets 0x8
            // and schedules a pass. Since 0x8 & 0x2a is nonzero, the new text is read back and
            // passed to setInputContent.
            ItemInputAdapters.setInputContent(this.phoneInput, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full pass, because both inverse listener fields are created once
            // with the binding and never replaced.
            ItemInputAdapters.bindTextWatcher(this.phoneInput, phoneInputTextChangedAttrChangedAdapter);
            ItemInputAdapters.bindFocusChangeListener(this.phoneInput, phoneInputCheckedChangedAttrChangedAdapter);
            ItemInputAdapters.setTypeface(this.phoneInput, "BebasNeue-Regular.ttf");
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // sending drives setRequestFocusable, and the focus inverse listener writes
            // getFocusable back into the same field, which closes the two-way loop.
            ItemInputAdapters.setRequestFocusable(this.phoneInput, (boolean) viewModelSending);
        }
    }

    // Two-way binding: writes the input's text back to ViewModel.phoneNumber
    public InverseBindingListener phoneInputTextChangedAttrChangedAdapter = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current input content. It is written to the view model only when both the
            // view model and its phoneNumber field are non-null; otherwise the edit is dropped.
            String modelValue = ItemInputAdapters.getInputContent(phoneInput);
            // ViewModel != null
            boolean viewModelJavaLangObjectNull9 = false;
            // ViewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull7 = false;
            ObservableField<String> viewModelPhoneNumber = null;
            PhoneCodeLoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull9 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull9) {
                // read ViewModel::getPhoneNumber
                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull7 = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull7) {
                    viewModelPhoneNumber.set(modelValue);
                }
            }
        }
    };
    // Two-way binding: writes the input's state back to ViewModel.sending
    public InverseBindingListener phoneInputCheckedChangedAttrChangedAdapter = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Uses the same null checks as the text listener, but writes the input's focusable
            // state into sending.
            boolean modelValue = ItemInputAdapters.getFocusable(phoneInput);
            // ViewModel != null
            boolean viewModelJavaLangObjectNull8 = false;
            // ViewModel.sending != null
            boolean viewModelSendingJavaLangObjectNull6 = false;
            ObservableBoolean viewModelSending = null;
            PhoneCodeLoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull8 = (viewModel) != (null);
            if (viewModelJavaLangObjectNull8) {
                // read ViewModel::getSending
                viewModelSending = viewModel.getSending();

                viewModelSendingJavaLangObjectNull6 = (viewModelSending) != (null);
                if (viewModelSendingJavaLangObjectNull6) {
                    viewModelSending.set(modelValue);
                }
            }
        }
    };
    /**
     * Adapts ClickEvent.onNextClick to View.OnClickListener so the handler can be installed as the
     * login button's listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        public PhoneLoginActivity.ClickEvent value;
        public OnClickListenerImpl setValue(PhoneLoginActivity.ClickEvent value) {
            this.value = value;
            // Returning null for a null handler means the listener installed in executeBindings
            // always carries the handler passed in, which onClick relies on when it calls value
            // without a null check.
            return value == null ? null : this;        }
        @Override
        public void onClick(View arg0) {
            value.onNextClick(arg0); 
        }
    }

}
