/*
 * RoundImageView with the same width-driven height as RadioImageView: the exact height is the
 * ratio times the content width.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.talreren.common.R;

/**
 * 自定义长宽比的圆角ImageView
 */
public class RadioRoundImageView extends RoundImageView {

    public float radio = 0.f;
    public boolean radioEnabled = true;

    //长宽比
    public float ratioWidth;
    public float ratioHeight;

    public RadioRoundImageView(Context context) {
        this(context, null);
    }

    public RadioRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the ratio from the RadioImageView attribute set with defaults 1 and 3;
        // radioEnabled is not read here and keeps its initial true, so only code can turn the
        // ratio off.
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioImageView);
        ratioWidth = a.getInt(R.styleable.RadioImageView_ratioWidth, 1);
        ratioHeight = a.getInt(R.styleable.RadioImageView_ratioHeight, 3);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!radioEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Falls back to ratioWidth/ratioHeight only while radio is not positive, so a ratio
        // computed earlier or given to setRadio stays in use.
        if (radio <= 0) {
            radio = ratioWidth / ratioHeight;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) (radio * (width - getPaddingLeft() - getPaddingRight()) + 0.5f),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Values of zero or less are ignored; a positive value replaces the ratio, and requestLayout
     * measures again with it.
     */
    public void setRadio(float radio) {
        if (radio <= 0) {
            return;
        }

        this.radio = radio;
        requestLayout();
    }
}
