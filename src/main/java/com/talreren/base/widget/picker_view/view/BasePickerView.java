/*
 * Shows a picker as an overlay: the constructor inflates the picker layout against the activity's
 * content frame without attaching it, and show and dismiss add or remove that root view. isShowing
 * is true exactly while the root has a parent. A context that is not an Activity fails the cast in
 * the constructor.
 */
package com.talreren.base.widget.picker_view.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreren.base.R;
import com.talreren.base.databinding.TalrerenLibraryLayoutBasepickerviewBinding;

/**
 * 选择器基类：把选择器布局盖在Activity内容上。Subclasses inflate their wheels into
 * contentContainer; the context must be an Activity.
 */
public class BasePickerView {
    public Context context;
    public ViewGroup decorView;
    public ViewGroup rootView;
    public ViewGroup contentContainer;

    public BasePickerView(Context context) {
        this.context = context;
        decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = TalrerenLibraryLayoutBasepickerviewBinding.inflate(LayoutInflater.from(context), decorView, false).getRoot();
        contentContainer = rootView.findViewById(R.id.contentContainer);
    }

    public View findViewById(int id) {
        // Searches only inside contentContainer, not the whole root.
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }
}
