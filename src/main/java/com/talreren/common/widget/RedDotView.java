/*
 * Shows text on a background it builds itself: a GradientDrawable made from a fill colour, corner
 * radius and stroke read from the RedDotView styleable attributes, optionally replaced by a
 * drawable resource. The constructor only reads the attributes into fields. The background is
 * first built during layout or by a setter, and each setter stores its value and rebuilds the
 * drawable through applyBackground. Layout can force the corner radius to half the height, and
 * measuring can force a square size taken from the previous layout's larger side.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatTextView;

import com.talreren.common.R;

public class RedDotView extends AppCompatTextView {

    // 背景色
    public int backgroundColor;
    // 背景圆角大小
    @Px
    public int cornerRadius;
    // 描边宽度
    @Px
    public int strokeWidth;
    // 描边颜色
    public int strokeColor;

    /**
     * When true, onLayout overwrites cornerRadius with half the current height on every layout
     * pass.
     */
    public boolean isRadiusHalfHeight;

    /**
     * When true, onMeasure forces both dimensions to the larger of the last laid-out width and
     * height.
     */
    public boolean isWidthHeightEqual;

    /**
     * Zero means none. Any other id replaces the gradient background in applyBackground.
     */
    public int drawableResourceId;

    public boolean getIsRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean getIsWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are only stored here; no background is set until onLayout or a setter calls
        // applyBackground.
        initAttributes(context, attrs);

        //兼容 includeFontPadding = false
        setIncludeFontPadding(false);
        // 设置TextView水平和垂直方向的居中对齐
        setGravity(Gravity.CENTER);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Defaults are a transparent fill and stroke, zero radius and stroke width, both flags
        // false and no drawable id. The TypedArray is recycled as soon as it has been read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RedDotView);
        backgroundColor = attributes.getColor(R.styleable.RedDotView_backgroundColor, Color.TRANSPARENT);
        cornerRadius = attributes.getDimensionPixelSize(R.styleable.RedDotView_cornerRadius, 0);
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.RedDotView_strokeWidth, 0);
        strokeColor = attributes.getColor(R.styleable.RedDotView_strokeColor, Color.TRANSPARENT);
        isRadiusHalfHeight = attributes.getBoolean(R.styleable.RedDotView_isRadiusHalfHeight, false);
        isWidthHeightEqual = attributes.getBoolean(R.styleable.RedDotView_isWidthHeightEqual, false);
        drawableResourceId = attributes.getResourceId(R.styleable.RedDotView_drawableResourceId, 0);
        attributes.recycle();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public final void applyBackground() {
        // A fresh drawable is built on each call, so only the current field values show.
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(backgroundColor);
        bgDrawable.setCornerRadius(cornerRadius);
        bgDrawable.setStroke(strokeWidth, strokeColor);
        setBackground(bgDrawable);
        // A non-zero id wins: the resource drawable replaces the gradient just set, so colour,
        // radius and stroke are not visible while it is set.
        if (drawableResourceId != 0) {
            Drawable drawable = getResources().getDrawable(drawableResourceId);
            setBackgroundDrawable(drawable);
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //适配高度才进行背景圆角设置
        if (getIsRadiusHalfHeight()) {
            // For example, a height of 20 px gives a radius of 10, so the ends are fully rounded.
            // This also rewrites cornerRadius and rebuilds the background through setCornerRadius.
            setCornerRadius(getHeight() / 2);
        } else {
            // Without the flag, the background is still rebuilt from the stored fields on each
            // layout.
            applyBackground();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //是否要使宽高保持一致，以较大值为准
        if (getIsWidthHeightEqual() && getWidth() > 0 && getHeight() > 0) {
            int max = Math.max(getWidth(), getHeight());
            int measureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 修改背景色
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Overrides the View method so the colour goes into the rounded, stroked gradient instead
        // of a plain colour background.
        this.backgroundColor = backgroundColor;
        applyBackground();
    }

    /**
     * 设置圆角半径属性
     *
     * @param radius 圆角半径
     */
    public void setCornerRadius(@Px int radius) {
        this.cornerRadius = radius;
        applyBackground();
    }

    public void setDrawableResourceId(int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
        applyBackground();
    }

    public void setIsRadiusHalfHeight(boolean radiusHalfHeight) {
        this.isRadiusHalfHeight = radiusHalfHeight;
        // Rebuilds with the current radius only; the half-height radius is applied at the next
        // onLayout.
        applyBackground();
    }

    /**
     * 是否要使宽高保持一致
     */
    public void setIsWidthHeightEqual(boolean widthHeightEqual) {
        this.isWidthHeightEqual = widthHeightEqual;
        // Does not request layout, so the square size appears only when the view is next measured.
        applyBackground();
    }


    /**
     * 设置边框颜色
     *
     * @param color Color
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
        applyBackground();
    }

    /**
     * 设置边框宽度
     *
     * @param strokeWidth Width in px
     */
    public void setStrokeWidth(@Px int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyBackground();
    }

}
