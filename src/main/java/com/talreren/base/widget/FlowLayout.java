/*
 * Lays child views out left to right and starts a new row when the next child would pass the right
 * padding. onMeasure measures each visible child and walks the same rows to compute the height.
 * onLayout repeats that walk with the measured sizes to place the children, so the two loops must
 * stay in step. A non-zero type keeps a single row: both loops stop at the first child that does
 * not fit, and later children are neither counted nor placed.
 */
package com.talreren.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talreren.base.R;
import com.talreren.base.util.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FlowLayout extends ViewGroup {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * 布局类型，非0时只显示一行
     */
    @Type
    public int type;

    /**
     * 横向间距
     */
    public float horizontalSpace;

    /**
     * 竖向间距
     */
    public float verticalSpace;

    /**
     * TextView最大宽度
     * resource中的值大于等于1的时候生效，默认无穷大
     */
    public int maxEms = Integer.MAX_VALUE;

    /**
     * 内部单item - padding
     */
    public int itemPaddingH;
    /**
     * Inner padding for styled tag TextViews, set by initDefaultPadding to 8 dp horizontally and 3
     * dp vertically.
     */
    public int itemPaddingV;

    public FlowLayout(Context context) {
        this(context, null);
        initDefaultPadding();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initDefaultPadding();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.p);
        // Attribute defaults: type 0 (multi-row), 4 dp for both spacings, and no ems limit.
        type = array.getInt(R.styleable.s, 0);
        horizontalSpace = array.getDimension(R.styleable.q, DensityUtils.dpToPx(context, 4));
        verticalSpace = array.getDimension(R.styleable.t, DensityUtils.dpToPx(context, 4));
        maxEms = array.getInt(R.styleable.r, Integer.MAX_VALUE);
        initDefaultPadding();
        array.recycle();
    }

    /**
     * maxEms is applied only when it is neither 0 nor Integer.MAX_VALUE, and then the text is
     * limited to one line that ends in an ellipsis.
     */
    private void setTextViewStyle(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(itemPaddingH, itemPaddingV, itemPaddingH, itemPaddingV);
        tv.setTextColor(getContext().getResources().getColor(R.color.f));
        tv.setBackground(getContext().getResources().getDrawable(R.drawable.c));
        if (maxEms != 0 && maxEms != Integer.MAX_VALUE) {
            tv.setMaxEms(maxEms);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setLines(1);
        }
    }

    public final void initDefaultPadding() {
        itemPaddingH = DensityUtils.dpToPx(getContext(), 8);
        itemPaddingV = DensityUtils.dpToPx(getContext(), 3);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test uses this view's own width from the layout bounds, with the right padding
        // included.
        int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        //行高
        int flowLayoutHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space; onMeasure skips them the same way.
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                //当前行的最大高度
                flowLayoutHeight = Math.max(childHeight, flowLayoutHeight);
                if (x + childWidth + getPaddingRight() > width) {
                    if (type != 0) {
                        break;
                    }
                    x = getPaddingLeft();
                    //换行：y轴下移一行
                    y += verticalSpace + flowLayoutHeight;
                    //将新行的高度重新赋值
                    flowLayoutHeight = childHeight;
                }
                child.layout(x, y, x + childWidth, y + childHeight);
                // Also truncated: x 8, width 50 and spacing 4.5 give 62.
                x += childWidth + horizontalSpace;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an UNSPECIFIED width the spec's size is usually 0, so every child wraps onto its
        // own row in multi-row mode.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthLeft = getPaddingLeft();
        int heightTop = getPaddingTop();
        int widthRight = getPaddingRight();
        int heightBottom = getPaddingBottom();
        int x = widthLeft;
        int y = heightTop;
        int childCount = getChildCount();
        //行高
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams layoutParams = child.getLayoutParams();
                // Each child is measured against this view's spec less its padding, using the
                // child's own width and height params.
                int width = getChildMeasureSpec(widthMeasureSpec, widthLeft + widthRight, layoutParams.width);
                int height = getChildMeasureSpec(heightMeasureSpec, heightTop + heightBottom, layoutParams.height);
                child.measure(width, height);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                rowHeight = Math.max(childHeight, rowHeight);
                // In multi-row mode the wrapped child starts the new row, so x advances past it
                // just as in the else branch.
                if (x + childWidth + widthRight > sizeWidth) {
                    if (type != 0) break;
                    x = widthLeft;
                    y += verticalSpace + rowHeight;
                    rowHeight = childHeight;
                    x += childWidth + horizontalSpace;
                } else {
                    x += childWidth + horizontalSpace;
                }
            }
        }
        //重新获取当前摆放过后的ViewGroup高度
        setMeasuredDimension(sizeWidth, resolveSize(y + rowHeight + heightBottom, heightMeasureSpec));
    }

    public static class TagBean {

    }

    /**
     * The spacing setters and setType only store the value; it is read at the next measure and
     * layout.
     */
    public void setHorizontalSpace(int spacing) {
        this.horizontalSpace = spacing;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerticalSpace(int spacing) {
        this.verticalSpace = spacing;
    }
}
