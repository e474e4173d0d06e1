/*
 * Data-binding class for the unified login screen, holding final fields for its views and three
 * @Bindable variables: a click handler and two view models. The static inflate and bind methods
 * delegate to ViewDataBinding with R.layout.j and cast the result, so the returned object is a
 * subclass that implements the abstract setters. The getters here only read the fields and return
 * null until something assigns them.
 */
package com.talreren.near.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.common.widget.BoldTextView;
import com.talreren.near.login.R;
import com.talreren.near.login.ui.UnifiedLoginActivity;
import com.talreren.near.login.viewmodel.GetSMSCodeViewModel;
import com.talreren.near.login.viewmodel.PhoneCodeLoginViewModel;

/**
 * Abstract because the three setters have no body here, so every instance is of a subclass that
 * supplies them.
 */
public abstract class ActivityUnifiedLoginBinding extends ViewDataBinding {

    /**
     * All view fields are final and assigned once in the constructor, so they cannot be swapped
     * after construction.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout phoneContainer;

    @NonNull
    public final ConstraintLayout codeContainer;

    /** 登录按钮。 */
    @NonNull
    public final Button loginButton;

    @NonNull
    public final ConstraintLayout formContainer;

    @NonNull
    public final View separatorView;

    /** 手机号输入框。 */
    @NonNull
    public final EditText phoneInput;

    /** 验证码输入框。 */
    @NonNull
    public final EditText codeInput;

    @NonNull
    public final View agreementDivider;

    @NonNull
    public final TextView agreementText;

    /**
     * All three variables start out null, and the matching getters return them unchanged, so
     * calling a getter before its setter yields null.
     */
    @Bindable
    public UnifiedLoginActivity.ClickEvent mClickEvent;

    @Bindable
    public GetSMSCodeViewModel mGetSmsCodeViewModel;

    @Bindable
    public PhoneCodeLoginViewModel mPhoneCodeLoginViewModel;

    /**
     * The first three arguments go straight to the ViewDataBinding constructor before any field is
     * assigned, as Java requires the super call to come first.
     */
    public ActivityUnifiedLoginBinding(Object bindingComponent, View root, int localFieldCount,
                                       View topDivider,
                                       View bottomDivider,
                                       View dividerView,
                                       ConstraintLayout phoneContainer,
                                       ConstraintLayout codeContainer,
                                       Button loginButton,
                                       ConstraintLayout formContainer,
                                       View separatorView,
                                       EditText phoneInput,
                                       EditText codeInput,
                                       ImageView phoneIcon,
                                       ImageView codeIcon,
                                       View agreementDivider,
                                       ImageView backIcon,
                                       ImageView logoImage,
                                       ConstraintLayout headerContainer,
                                       TextView titleText,
                                       TextView subtitleText,
                                       TextView agreementText,
                                       TextView sendCodeText,
                                       TextView forgotPasswordText,
                                       TextView switchModeText,
                                       TextView helpText,
                                       TextView tipText,
                                       BoldTextView registerText) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.dividerView = dividerView;
        this.phoneContainer = phoneContainer;
        this.codeContainer = codeContainer;
        this.loginButton = loginButton;
        this.formContainer = formContainer;
        this.separatorView = separatorView;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.agreementDivider = agreementDivider;
        this.agreementText = agreementText;
    }

    /**
     * Abstract setters: the subclass decides how a new value is stored and propagated; the
     * annotation allows null.
     */
    public abstract void setClickEvent(@Nullable UnifiedLoginActivity.ClickEvent clickEvent);

    public abstract void setGetSmsCodeViewModel(@Nullable GetSMSCodeViewModel getSmsCodeViewModel);

    public abstract void setPhoneCodeLoginViewModel(@Nullable PhoneCodeLoginViewModel phoneCodeLoginViewModel);

    @Nullable
    public UnifiedLoginActivity.ClickEvent getClickEvent() {
        return mClickEvent;
    }

    @Nullable
    public GetSMSCodeViewModel getGetSmsCodeViewModel() {
        return mGetSmsCodeViewModel;
    }

    @Nullable
    public PhoneCodeLoginViewModel getPhoneCodeLoginViewModel() {
        return mPhoneCodeLoginViewModel;
    }

    /**
     * Inflate a new instance of the corresponding layout.
     */
    @NonNull
    public static ActivityUnifiedLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default binding component from DataBindingUtil, which is null
        // unless one has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a new instance of the corresponding layout with an explicit binding component.
     *
     * @param bindingComponent The binding component to use in generated classes.
     */
    @Deprecated
    @NonNull
    public static ActivityUnifiedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToParent false, then casts, so the caller must place
        // getRoot() in the view tree itself.
        return (ActivityUnifiedLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.j, null, false, bindingComponent);
    }

    /**
     * Bind an inflated view to the corresponding data binding stack.
     */
    public static ActivityUnifiedLoginBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind an inflated view to the corresponding data binding stack.
     *
     * @param bindingComponent The binding component to use in generated classes.
     */
    @Deprecated
    public static ActivityUnifiedLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Asks ViewDataBinding for the binding of view under R.layout.j and casts the result to
        // this type.
        return (ActivityUnifiedLoginBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.j);
    }
}
