/*
 * Holds the typed view references and the view-model slot for the activity_message_code layout,
 * and creates instances either by inflating that layout or by binding a view already inflated from
 * it. Both factory paths fall back to the default binding component and go through the
 * ViewDataBinding helpers, which return the concrete subclass. setViewModel is abstract; the
 * subclass implements it to store the object, mark it dirty and request a rebind, while
 * getViewModel just returns the stored field.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;
import com.talreren.near.login.viewmodel.GetSMSCodeViewModel;
import com.talreren.near.login.widget.InputBoxView;

public abstract class ActivityMessageCodeBinding extends ViewDataBinding {

    @NonNull
    public final InputBoxView inputBox;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextView voiceCodeView;

    @NonNull
    public final Button submitButton;

    @Bindable
    public GetSMSCodeViewModel mViewModel;

    public ActivityMessageCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            InputBoxView inputBox, BoldTextView titleView, TextView hintView,
            TextView voiceCodeView, Button submitButton) {
        // _localFieldCount tells the base class how many observable slots to track; the concrete
        // class passes 5.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputBox = inputBox;
        this.hintView = hintView;
        this.voiceCodeView = voiceCodeView;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable GetSMSCodeViewModel viewModel);

    @Nullable
    public GetSMSCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMessageCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageCodeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_code, null, false, component);
    }

    public static ActivityMessageCodeBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMessageCodeBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The view must come from the activity_message_code layout, because the cast relies on the
        // helper returning this layout's subclass.
        return (ActivityMessageCodeBinding) ViewDataBinding.bind(component, view, R.layout.activity_message_code);
    }
}
