/*
 * Frame layout that inflates a close-button layout into itself and fills its inner container with
 * a colour from a styleable attribute. On every measure it resizes that container to half of the
 * width given by the measure spec.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talreren.common.R;

/**
 * function 关闭按钮
 */

public class CommonCloseImageView extends FrameLayout {

    public Context context;
    public FrameLayout closeContainer;
    public int backgroundColor;
    public int viewSize;

    public CommonCloseImageView(@NonNull Context context) {
        this(context, null);
    }

    public CommonCloseImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCloseImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.p);

        // The colour resource R.color.a is used when the attribute is absent.
        backgroundColor = typedArray.getColor(R.styleable.q, ContextCompat.getColor(getContext(), R.color.a));

        // context must be assigned before inflateLayout, which inflates with it, and findViews
        // must run before applyBackground, which uses closeContainer.
        this.context = context;

        inflateLayout();
        findViews();
        applyBackground();

        typedArray.recycle();
    }

    public final void inflateLayout(){
        inflate(context, R.layout.l, this);
    }

    public final void findViews(){
        closeContainer = findViewById(R.id.t);
    }

    public final void applyBackground(){
        closeContainer.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width spec is read, so the container stays square: a 48 px spec gives a 24 by
        // 24 container, and odd sizes round down, so 45 gives 22.
        viewSize = MeasureSpec.getSize(widthMeasureSpec);

        LayoutParams layoutParams = (LayoutParams) closeContainer.getLayoutParams();
        layoutParams.width = viewSize / 2;
        layoutParams.height = viewSize / 2;

        closeContainer.setLayoutParams(layoutParams);
    }
}
