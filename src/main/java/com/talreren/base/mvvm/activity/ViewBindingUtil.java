package com.talreren.base.mvvm.activity;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

/**
 * Static entry to ViewBindingUtil.kt: inflates the ViewBinding named by the owner's generic type.
 */
public class ViewBindingUtil {

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object owner, LayoutInflater inflater) {
        return ViewBindingUtilKt.inflateBindingWithGeneric(owner, inflater);
    }

    public static ViewBinding inflate(Object owner, LayoutInflater inflater) {
        return inflateWithGeneric(owner, inflater);
    }
}
