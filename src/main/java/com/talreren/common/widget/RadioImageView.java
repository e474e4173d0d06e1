/*
 * ImageView whose measured height comes from its measured width and a ratio, read from XML
 * attributes or set in code; when radioEnabled is false it measures normally.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talreren.common.R;

/**
 * 定好长宽比的ImageView，会根据layout_width来调整自身大小
 * 代码使用setRadio来进行微调
 */
public class RadioImageView extends AppCompatImageView {

    //长宽比
    public float radio = 0.f;
    public float ratioWidth;
    public float ratioHeight;

    //是否启用自定义长宽比
    public boolean radioEnabled = false;

    public RadioImageView(Context context) {
        this(context, null);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are ratioWidth 1, ratioHeight 3 and radioEnabled true; the ints are stored in
        // float fields, so the later division is not integer division.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioImageView);
        ratioWidth = a.getInt(R.styleable.RadioImageView_ratioWidth, 1);
        ratioHeight = a.getInt(R.styleable.RadioImageView_ratioHeight, 3);
        radioEnabled = a.getBoolean(R.styleable.RadioImageView_radioEnabled, true);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!radioEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The attribute ratio is used only while radio is not positive, so a value from setRadio,
        // or one computed earlier, is kept.
        if (radio <= 0) {
            radio = ratioWidth / ratioHeight;
        }

        // Height is forced EXACTLY to radio times the width minus horizontal padding, rounded half
        // up; with 1 and 3 and a 300 px width without padding, that is (int)(100 + 0.5) = 100.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) (radio * (width - getPaddingLeft() - getPaddingRight()) + 0.5f),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRadio(float radio) {
        if (radio <= 0) {
            return;
        }

        this.radio = radio;
        requestLayout();
    }
}
