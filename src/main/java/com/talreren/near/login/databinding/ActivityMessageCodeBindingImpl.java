/*
 * Pushes GetSMSCodeViewModel state into the SMS-code screen's views and forwards two view clicks
 * back to the view model. Setting a view model, or any change to its four observed fields, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock, re-reads only the fields whose masks match, re-registers them as observed slots 0, 2,
 * 3 and 4, and updates the affected views. The click listeners are created once in the constructor
 * and attached on the first full pass, and onViewClick looks up the current view model's callback
 * at click time.
 */
package com.talreren.near.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talreren.base.mvvm.databinding.BaseBindingAdapters;
import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.BR;
import com.talreren.near.login.R;
import com.talreren.near.login.generated.callback.OnClickListener;
import com.talreren.near.login.viewmodel.GetSMSCodeViewModel;
import com.talreren.near.login.widget.InputBoxView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivityMessageCodeBindingImpl extends ActivityMessageCodeBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag and are placed in slots 4 and 5
        // of the six-entry array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.input_box, 5);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback2;

    @Nullable
    public final View.OnClickListener mCallback3;

    /**
     * Bit map: 0x1 phone, 0x2 view model, 0x4 sendEnabled, 0x8 resendText, 0x10 countingDown, 0x20
     * full rebind. The field starts with every bit set, but the constructor's invalidateAll
     * overwrites it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public ActivityMessageCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityMessageCodeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Array slots 1, 2 and 3 hold the hint text, the voice-code text and the submit button;
        // slot 0 is the root constraint layout.
        super(bindingComponent, root, 5, (InputBoxView) bindings[5],
                (BoldTextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[2],
                (Button) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintView.setTag(null);
        this.voiceCodeView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);

        // Ids 1 and 2 are the case labels in onViewClick.
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback3 = new OnClickListener(this, 2);
        // Schedules the first full pass, which runs even with no view model set: the hint gets
        // null text, the voice-code view is passed false for visibility and the submit button is
        // disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x20 is contained in every mask tested by
                // executeBindings, so this one bit forces every field to be re-read and every view
                // to be set.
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
        if (BR.viewModel == variableId) {
            setViewModel((GetSMSCodeViewModel) variable);
            variableSet = true;
        }
        // Returns false for any other id, so a caller can tell the variable does not belong to
        // this layout.
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GetSMSCodeViewModel ViewModel) {
        // Registers the new object as local field 1 and drops the listener on the previous view
        // model, so the new object's whole-object change events reach onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the masks for all four fields, so on the next pass every field is re-read
            // from the new view model and re-registered.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of the updateRegistration calls: 0 phone, 1 view
        // model, 2 sendEnabled, 3 resendText, 4 countingDown.
        switch (localFieldId) {
            case 0 :
                return onHintTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onViewModelChanged((GetSMSCodeViewModel) object, fieldId);
            case 2 :
                return onSubmitEnabledChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onSubmitTextChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onVoiceEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onHintTextChanged(ObservableField<String> ViewModelPhone,
            int fieldId) {
        // Only whole-object notifications (BR._all) mark the slot dirty; a change reported for a
        // single property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(GetSMSCodeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubmitEnabledChanged(ObservableBoolean ViewModelSendEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubmitTextChanged(
            ObservableField<String> ViewModelResendText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVoiceEnabledChanged(ObservableBoolean ViewModelCountingDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSendEnabled = false;
        String viewModelPhoneGet = null;
        boolean viewModelCountingDown = false;
        String viewModelResendText = null;
        GetSMSCodeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableField<String> phoneField = null;
                if (viewModel != null) {
                    // read ViewModel.phone
                    phoneField = viewModel.getPhone();
                }
                // When the view model is absent this registers null, which drops the observer left
                // on a previous phone field.
                updateRegistration(0, phoneField);
                if (phoneField != null) {
                    viewModelPhoneGet = phoneField.get();
                }
            }

            // Example: if only sendEnabled changed, dirtyFlags is 0x4. Then 0x4 & 0x26 is nonzero
            // while 0x23, 0x2a and 0x32 give zero, so only this field is re-read and only
            // setEnabled runs below.
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableBoolean sendEnabledField = null;
                if (viewModel != null) {
                    // read ViewModel.sendEnabled
                    sendEnabledField = viewModel.getSendEnabled();
                }
                updateRegistration(2, sendEnabledField);
                if (sendEnabledField != null) {
                    viewModelSendEnabled = sendEnabledField.get();
                }
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableField<String> resendTextField = null;
                if (viewModel != null) {
                    // read ViewModel.resendText
                    resendTextField = viewModel.getResendText();
                }
                updateRegistration(3, resendTextField);
                if (resendTextField != null) {
                    viewModelResendText = resendTextField.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean countingDownField = null;
                if (viewModel != null) {
                    // read ViewModel.countingDown
                    countingDownField = viewModel.getCountingDown();
                }
                updateRegistration(4, countingDownField);
                if (countingDownField != null) {
                    viewModelCountingDown = countingDownField.get();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // With a null view model or null field the value stays false, so setVisible receives
            // false.
            BaseBindingAdapters.setVisible(this.voiceCodeView, viewModelCountingDown);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The callbacks never change after construction, so they are attached only on the full
            // pass and not on field changes.
            this.voiceCodeView.setOnClickListener(mCallback2);
            this.submitButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.submitButton.setEnabled(viewModelSendEnabled);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, viewModelResendText);
        }
    }

    // Dispatches clicks from the generated OnClickListener callbacks by source id
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads the view model at click time, so a view model set after binding is the one
                // used; a null view model or a null callback makes the click a no-op.
                GetSMSCodeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 1 is wired to voiceCodeView and runs the view model's onFinish
                    // callback.
                    Function0<Unit> viewModelOnFinish = viewModel.getOnFinish();
                    if (viewModelOnFinish != null) {
                        viewModelOnFinish.invoke();
                    }
                }
                break;
            }
            case 2: {
                GetSMSCodeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 2 is wired to submitButton and runs onCancel.
                    Function0<Unit> viewModelOnCancel = viewModel.getOnCancel();
                    if (viewModelOnCancel != null) {
                        viewModelOnCancel.invoke();
                    }
                }
                break;
            }
        }
    }
}
