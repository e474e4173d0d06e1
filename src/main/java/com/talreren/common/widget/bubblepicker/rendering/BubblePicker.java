package com.talreren.common.widget.bubblepicker.rendering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talreren.common.widget.bubblepicker.BubblePickerListener;
import com.talreren.common.widget.bubblepicker.adapter.BubblePickerAdapter;
import com.talreren.common.widget.bubblepicker.model.PickerItem;
import com.talreren.common.widget.bubblepicker.model.TextAppearance;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the project's bubble picker (originally a physics/OpenGL renderer, which is not
 * rebuilt here): a ViewGroup that lays the adapter's items out as round views in staggered columns of
 * {@link #ROWS}, growing sideways (its callers put it in a HorizontalScrollView). Tapping a bubble
 * selects it, while fewer than {@link #getMaxSelectedCount()} are selected, or deselects it, and tells
 * the listener; {@link #deselectItem(String)} deselects without telling it.
 */
public class BubblePicker extends ViewGroup {
    private static final int ROWS = 3;

    private final List<PickerItem> items = new ArrayList<>();
    private BubblePickerListener listener;
    /** Bubble size as the callers give it; the bubble's diameter is twice this, in dp. */
    private int bubbleSize = 35;
    private int maxSelectedCount = Integer.MAX_VALUE;
    /** Bubbles are laid out in place at once; there is no motion to wait for either way. */
    private boolean centerImmediately;

    public BubblePicker(Context context) {
        super(context);
    }

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BubblePickerAdapter adapter) {
        items.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PickerItem item = adapter.getItem(i);
            items.add(item);
            TextView bubble = new TextView(getContext());
            bubble.setGravity(Gravity.CENTER);
            bubble.setMaxLines(2);
            bubble.setText(item.getTitle());
            bubble.setOnClickListener(v -> onBubbleTapped(item, bubble));
            addView(bubble);
            showState(item, bubble);
        }
    }

    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = bubbleSize;
        requestLayout();
    }

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public void setCenterImmediately(boolean centerImmediately) {
        this.centerImmediately = centerImmediately;
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    /** Deselects the first selected bubble with this title; the listener is not told. */
    public void deselectItem(String title) {
        for (int i = 0; i < items.size(); i++) {
            PickerItem item = items.get(i);
            if (item.isSelected() && title != null && title.equals(item.getTitle())) {
                item.setSelected(false);
                showState(item, (TextView) getChildAt(i));
                return;
            }
        }
    }

    /** Drops the items and the listener; the picker shows nothing afterwards. */
    public void release() {
        listener = null;
        items.clear();
        removeAllViews();
    }

    private void onBubbleTapped(PickerItem item, TextView bubble) {
        if (item.isSelected()) {
            item.setSelected(false);
            showState(item, bubble);
            if (listener != null) {
                listener.onBubbleDeselected(item);
            }
        } else if (selectedCount() < maxSelectedCount) {
            item.setSelected(true);
            showState(item, bubble);
            if (listener != null) {
                listener.onBubbleSelected(item);
            }
        }
    }

    private int selectedCount() {
        int count = 0;
        for (PickerItem item : items) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    private void showState(PickerItem item, TextView bubble) {
        bubble.setSelected(item.isSelected());
        TextAppearance appearance = item.isSelected() && item.getSelectedTextAppearance() != null
                ? item.getSelectedTextAppearance() : item.getTextAppearance();
        if (appearance != null) {
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, appearance.getTextSize());
            bubble.setTypeface(appearance.getTypeface());
            bubble.setTextColor(appearance.getTextColor());
        }
        Drawable background;
        if (item.isSelected() && item.getBackgroundImage() != null) {
            background = item.getBackgroundImage();
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(item.isSelected() ? Color.LTGRAY : item.getColor());
            if (item.getShowBorder()) {
                circle.setStroke(dp(1), Color.GRAY);
            }
            background = circle;
        }
        bubble.setBackground(background);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private int diameter() {
        return dp(bubbleSize * 2);
    }

    private int gap() {
        return dp(6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = diameter();
        int childSpec = MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int columns = (getChildCount() + ROWS - 1) / ROWS;
        int width = getPaddingLeft() + getPaddingRight() + columns * (d + gap());
        int height = getPaddingTop() + getPaddingBottom() + ROWS * (d + gap()) + d / 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int d = diameter();
        int step = d + gap();
        for (int i = 0; i < getChildCount(); i++) {
            int column = i / ROWS;
            int row = i % ROWS;
            // Odd columns sit half a bubble lower, so the bubbles interlock.
            int left = getPaddingLeft() + column * step;
            int top = getPaddingTop() + row * step + (column % 2 == 1 ? d / 2 : 0);
            View child = getChildAt(i);
            child.layout(left, top, left + d, top + d);
        }
    }
}
