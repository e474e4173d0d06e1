/*
 * Abstract data-binding holder for a list row that shows an answer and its question. It keeps the
 * two text views and a bindable adapter item, which a concrete subclass turns into text. The
 * static bind and inflate methods resolve through ViewDataBinding against layout R.layout.A0 and
 * cast the result to this type; the one-argument forms pass DataBindingUtil's default component.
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

public abstract class LayoutMyAnswerItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView answerView;

    @NonNull
    public final TextView questionView;

    @Bindable
    public MyQAFragment.AdapterItem mEntity;

    /**
     * Of the four views passed in, only the two text views are stored; the two image views are
     * received and not kept.
     */
    public LayoutMyAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView auditImage, ImageView backImage, TextView answerLabel, TextView questionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerView = answerLabel;
        this.questionView = questionView;
    }

    public static LayoutMyAnswerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMyAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMyAnswerItemBinding) ViewDataBinding.bind(component, view, R.layout.A0);
    }

    @NonNull
    public static LayoutMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMyAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attach set to false, so the caller must add the returned
        // root to a container.
        return (LayoutMyAnswerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.A0, null, false, component);
    }
}
