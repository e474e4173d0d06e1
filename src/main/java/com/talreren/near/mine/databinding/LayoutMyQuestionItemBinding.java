/*
 * Abstract data-binding holder for a list row that shows a question. It keeps one text view and a
 * bindable adapter item for a concrete subclass to render. bind and inflate resolve through
 * ViewDataBinding against layout R.layout.C0, and the one-argument forms use DataBindingUtil's
 * default component.
 */
package com.talreren.near.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreren.near.mine.R;
import com.talreren.near.mine.qa.MyQAFragment;

public abstract class LayoutMyQuestionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView questionView;

    @Bindable
    public MyQAFragment.AdapterItem mEntity;

    /**
     * The two image views are received but not kept; only the question text view becomes a field.
     */
    public LayoutMyQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView auditImage, ImageView backImage, TextView questionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionView = questionView;
    }

    public static LayoutMyQuestionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMyQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMyQuestionItemBinding) ViewDataBinding.bind(component, view, R.layout.C0);
    }

    @NonNull
    public static LayoutMyQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMyQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached with a null parent, so the caller must place the returned root
        // itself.
        return (LayoutMyQuestionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.C0, null, false, component);
    }
}
