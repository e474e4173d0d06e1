/*
 * Builds a dialog's content from the ViewBinding type argument that a subclass declares, then
 * sizes the window and hands off to the subclass. Content is created in onCreate, so binding and
 * rootView stay null until the dialog is first created, and initViews runs after both are set.
 * Window width and height come from overridable getters, which default to full width and content
 * height.
 */
package com.talreren.business.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.frame.view.IToastView;
import com.talreren.base.mvvm.activity.ViewBindingUtil;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.R;

import java.lang.reflect.ParameterizedType;

/**
 * Dialog base class whose content view is created from the view binding type argument.
 */

public abstract class BaseBindingDialogWindow<VB extends ViewBinding> extends Dialog implements IToastView {
    /**
     * Kept from the constructor, later passed to applyWindowParams and tested by
     * getLifecycleProvider.
     */
    public Context context;
    public View rootView;
    public VB binding;

    public BaseBindingDialogWindow(Context context) {
        this(context, R.style.DialogWindowTheme);
    }

    public BaseBindingDialogWindow(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // Callers must handle null, which is returned whenever the context passed in is not a BaseActivity.
        if (context instanceof BaseActivity) {
            return (BaseActivity) context;
        } else {
            return null;
        }
    }

    @Override
    public void showToast(String message) {
        // Uses the dialog's own themed context, not the stored context field.
        ToastUtils.showToastText(getContext(), message);
    }

    public abstract int getLayoutId();
    public abstract void initViews();

    public final void initContent(Context context) {
        // Reads the type argument of the direct superclass, so the concrete subclass must extend
        // this class with VB given as a real class; an extra generic layer in between would make
        // this cast or index fail.
        Class<VB> vbClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        // data binding classes are inflated by layout id, plain view bindings through their generated class
        if (vbClass.getSuperclass().getSimpleName().equals("ViewDataBinding")){
            binding = (VB) (androidx.databinding.ViewDataBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                    getLayoutId(), null, false);
        } else {
            binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        }
        // Content is set before window params and initViews, so both can rely on rootView and the
        // window content being in place.
        rootView = binding.getRoot();
        setContentView(rootView);
        applyWindowParams(context);
        initViews();
    }

    public void applyWindowParams(Context context) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getWindowWidth();
        layoutParams.x = 0;
        // x and y are offsets from the position that the window gravity gives the dialog.
        layoutParams.y = -20;
        layoutParams.height = getWindowHeight();
        getWindow().setAttributes(layoutParams);
    }

    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating here rather than in the constructor means subclass constructors have finished
        // before getLayoutId and initViews run.
        initContent(context);
    }
}
