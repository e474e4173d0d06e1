/*
 * Empty-state view built on BaseEmptyLayout, with an image, a bold primary text and a secondary
 * text, and no refresh button.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.base.frame.widget.BaseEmptyLayout;
import com.talreren.common.R;

public class NearEmptyLayout extends BaseEmptyLayout {

    public ImageView emptyImage;
    public BoldTextView primaryTextView;
    public TextView secondaryTextView;

    public NearEmptyLayout(@NonNull Context context) {
        super(context);
    }

    public NearEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the three views by id in this layout; the setters below use these fields, so they work
     * only after this has run.
     */
    @Override
    public void initViews() {
        emptyImage = findViewById(R.id.iv_empty_img);
        primaryTextView = findViewById(R.id.tv_empty_hello);
        secondaryTextView = findViewById(R.id.tv_empty_tips);
    }

    @Nullable
    @Override
    public View getRefreshBtn() {
        // Returns null, so this layout supplies no refresh button.
        return null;
    }

    public void setBackgroundColorRes(@ColorInt int color) {
        setBackgroundColor(color);
    }

    @Override
    public void setEmptyImgRes(int drawableRes) {
        emptyImage.setImageResource(drawableRes);
    }

    @Override
    public void setEmptyTips(String tips) {
        // The tips go to the primary text; the secondary text is set only through
        // setSecondaryTextView.
        setPrimaryTextView(tips);
    }

    public void setPrimaryTextView(String text) {
        primaryTextView.setText(text);
    }

    public void setSecondaryTextView(String text) {
        secondaryTextView.setText(text);
    }
}
