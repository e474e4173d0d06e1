/*
 * Holds the login button and phone input references plus two bindable slots for the
 * activity_phone_login layout: a click-event handler and a PhoneCodeLoginViewModel. Instances come
 * from inflating that layout, or from binding an existing view, through the ViewDataBinding
 * helpers with the default component. Both setters are abstract, so the concrete subclass marks
 * its own dirty bits and requests a rebind whenever either slot is replaced.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;
import com.talreren.near.login.ui.PhoneLoginActivity;
import com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel;
import com.talreren.near.login.widget.PhoneInputLayout;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;

    @NonNull
    public final PhoneInputLayout phoneInput;

    @Bindable
    public PhoneLoginActivity.ClickEvent mClickEvent;

    @Bindable
    public PhoneCodeLoginViewModel mViewModel;

    public ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button loginButton, BoldTextView titleView, PhoneInputLayout phoneInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
    }

    public abstract void setClickEvent(@Nullable PhoneLoginActivity.ClickEvent clickEvent);

    @Nullable
    public PhoneLoginActivity.ClickEvent getClickEvent() {
        return mClickEvent;
    }

    public abstract void setViewModel(@Nullable PhoneCodeLoginViewModel viewModel);

    @Nullable
    public PhoneCodeLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPhoneLoginBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the caller adds the returned root to its own hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
    }

    public static ActivityPhoneLoginBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhoneLoginBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // Only valid for a view inflated from activity_phone_login.
        return (ActivityPhoneLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_phone_login);
    }
}
