/*
 * Concrete empty-state view backed by R.layout.c. create inflates that layout with no parent and
 * casts its root, so the layout's root element must be this class. initViews then binds the image,
 * text and button, and the setters write to those fields.
 */
package com.talreren.base.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.base.R;

/**
 * @description 空布局实现
 */
public class DefaultEmptyLayout extends BaseEmptyLayout {

    public ImageView emptyImg;
    public TextView emptyTips;
    public Button refreshBtn;

    public static DefaultEmptyLayout create(Context context) {
        if (context == null) {
            // A null context yields null instead of an inflated view.
            return null;
        }
        // With a null root, the root element's layout params are not applied until the caller adds
        // the view to a parent.
        return (DefaultEmptyLayout) LayoutInflater.from(context).inflate(R.layout.c, null);
    }

    public DefaultEmptyLayout(@NonNull Context context) {
        super(context);
    }

    public DefaultEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        emptyImg = findViewById(R.id.L);
        emptyTips = findViewById(R.id.M);
        // These lookups run only from onFinishInflate, so an instance built in code rather than
        // inflated leaves all three fields null.
        refreshBtn = findViewById(R.id.U);
    }

    @Override
    public View getEmptyLayout() {
        // Show and hide act on child R.id.w rather than the whole view; the result is null if the
        // inflated tree has no such id.
        return findViewById(R.id.w);
    }

    @Override
    public View getRefreshBtn() {
        return refreshBtn;
    }

    @Override
    public void setEmptyImgRes(int imgRes) {
        // Needs initViews to have run, so call this only on an inflated instance.
        emptyImg.setImageResource(imgRes);
    }

    @Override
    public void setEmptyTips(String tips) {
        emptyTips.setText(tips);
    }
}
