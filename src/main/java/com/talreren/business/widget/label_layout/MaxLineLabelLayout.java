/*
 * Arranges child views in wrapped rows and can cap the number of rows. onMeasure walks the visible
 * children in order and starts a new row when the next child would pass the inner width. It stores
 * each row's views, height and width in three parallel lists. onLayout then places those stored
 * rows by gravity, so it relies on the measure pass before it. When the row cap drops children,
 * overMaxLine is set and the callback fires after drawing.
 */
package com.talreren.business.widget.label_layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaxLineLabelLayout extends LabelLayout {
    /**
     * Rows built by onMeasure; entry i matches entry i of lineHeights and lineWidths, and both of
     * those include child margins.
     */
    public List<List<View>> lines = new ArrayList<>();
    public List<Integer> lineHeights = new ArrayList<>();
    public List<Integer> lineWidths = new ArrayList<>();
    public List<View> currentLine = new ArrayList<>();

    // -1 左对齐，0 居中，1 右对齐
    public int gravity = -1;
    /**
     * Zero or below means no limit, because the wrap check applies the cap only when it is
     * positive.
     */
    public int maxLine = -1;
    public OnLabelOverMaxLineCallback maxLineCallback;
    /**
     * Set in onMeasure when maxLine made it leave children out, and reset at the start of every
     * measure.
     */
    public boolean overMaxLine;


    public MaxLineLabelLayout(Context context) {
        this(context,null);
    }

    public MaxLineLabelLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MaxLineLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // This runs on every draw while the flag holds, so one measure can fire the callback many
        // times.
        if (overMaxLine){
            if (maxLineCallback!=null) {
                maxLineCallback.onLabelOverMaxLine();
            }
        }
    }

    public interface OnLabelOverMaxLineCallback {
        void onLabelOverMaxLine();
    }

    /**
     * After any measure this is at least one, because the last row is always appended, even when
     * it is empty.
     */
    public int getTotalLine() {
        return lines.size();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = lines.size();

        for (int i = 0; i < lineNum; ++i) {
            currentLine = lines.get(i);
            int lineHeight = lineHeights.get(i);
            int currentWidth = lineWidths.get(i);

            switch (gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    // Example: width 300, row width 200 and padding 10 on each side give left = 50.
                    left = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - currentWidth) / 2;
                    break;
                case 1:
                    left = width - (currentWidth + getPaddingLeft()) - getPaddingRight();
                    // The row is reversed in a copy so the stored row keeps its order across
                    // layout passes; the first child ends up at the right end.
                    currentLine = new ArrayList<>(currentLine);
                    Collections.reverse(currentLine);
                    break;
            }

            for (int index = 0; index < currentLine.size(); ++index) {
                View view = currentLine.get(index);
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                // Children must carry MarginLayoutParams, or this cast throws ClassCastException.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                view.layout(childLeft, childTop, childLeft + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());

                left += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight ;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // All row state is rebuilt on each measure, so onLayout sees only the rows of the latest
        // pass.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();
        overMaxLine = false;

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);

        // 记录内容实际宽度和高度
        int contentWidth = 0;
        int contentHeight = 0;

        // 当前行宽高
        int currentWidth = 0;
        int currentHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i ++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // 当前子视图的实际宽高（需要加上margin）
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 判断需不需要换行
            // 换行条件：当前子视图宽度+当前行宽度超出最大宽度
            if (childWidth + currentWidth > width - getPaddingLeft() - getPaddingRight()) {
                // lines.size()+1 is the number of the row being filled. With maxLine 2, the first
                // wrap passes and the second stops. This child and all later ones are neither
                // measured into a row nor placed.
                if (maxLine>0&& lines.size()+1>=maxLine){
                    overMaxLine = true;
                    break;
                }
                boolean firstChild = lines.isEmpty() && currentLine.isEmpty();
                //特殊情况，一行只有一个
                if (firstChild&&contentWidth==0&& currentWidth ==0&& contentHeight ==0&&currentHeight ==0){
                    // Only when the first visible child alone is wider than the space: it becomes a
                    // complete row by itself.
                    currentLine.add(childView);
                    contentHeight = childHeight;
                    currentHeight = contentHeight;
                    currentWidth = childWidth;
                    contentWidth = currentWidth;
                }else {
                    // 更新 contentWidth、contentHeight
                    contentWidth = Math.max(contentWidth, currentWidth);
                    contentHeight += currentHeight;
                }
                //记录当前行的高度 宽度
                lineHeights.add(currentHeight);
                lineWidths.add(currentWidth);

                //更新下一行信息
                lines.add(currentLine);
                currentLine = new ArrayList<>();

                // The oversized first child was already added to its own row, so continue keeps it
                // from also opening the next one.
                if (firstChild&&contentWidth>0&&contentHeight>0){
                    currentWidth = 0;
                    currentHeight = 0;
                    continue;
                }
                // In the ordinary case, the child that caused the wrap falls through and becomes
                // the first view of the new row.
                currentWidth = 0;
                currentHeight = 0;
            }
            // 累加当前行信息
            currentWidth += childWidth;
            currentHeight = Math.max(currentHeight, childHeight);
            currentLine.add(childView);
        }

        // 更新 contentWidth、contentHeight
        contentWidth = Math.max(currentWidth, contentWidth) ;
        contentHeight += currentHeight ;

        // The row still open here is stored even when maxLine stopped the loop; with no visible
        // children it is a single empty row of size zero.
        lineHeights.add(currentHeight);
        lineWidths.add(currentWidth);

        lines.add(currentLine);

        // EXACTLY takes the given size; any other mode reports content plus padding without
        // clamping it to an AT_MOST limit.
        setMeasuredDimension(modeWidth == View.MeasureSpec.EXACTLY ? width : contentWidth + getPaddingLeft() + getPaddingRight(),
                modeHeight == View.MeasureSpec.EXACTLY ? height : contentHeight + getPaddingTop() + getPaddingBottom());
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setOnLabelOverMaxLineCallback(OnLabelOverMaxLineCallback maxLineCallback) {
        this.maxLineCallback = maxLineCallback;
    }
}
