package com.talreren.base.mvvm.databinding;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Data-binding adapters shared by the modules' layouts.
 */
public class BaseBindingAdapters {

    /**
     * app:visible="@{...}": true shows the view, false removes it from the layout (GONE).
     */
    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
