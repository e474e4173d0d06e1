// Replacement for the pager-tab indicator library that the app keeps repackaged under
// com.talreren.common.widget.magicindicator (no registry here serves it): the types that
// MagicIndicator, FragmentContainerHelper and ScaledAnimationTitleIndicator use, members they call.
package com.talreren.common.widget.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import com.talreren.common.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talreren.common.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A line at the bottom under the selected tab. Mode 0: as wide as the tab, 1: as wide as its
 * content, 2: lineWidth, centred. While the pager scrolls, the start of the line moves by the
 * start interpolator and its end by the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int[] colors = new int[0];
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;
    private float lineHeight;
    private float lineWidth;
    private int mode;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        this.endInterpolator = interpolator;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public RectF getLineRect() {
        return lineRect;
    }

    private float lineLeft(PositionData p) {
        if (mode == 1) {
            return p.contentLeft;
        }
        if (mode == 2) {
            return p.left + (p.width() - lineWidth) / 2;
        }
        return p.left;
    }

    private float lineRight(PositionData p) {
        if (mode == 1) {
            return p.contentRight;
        }
        if (mode == 2) {
            return p.left + (p.width() + lineWidth) / 2;
        }
        return p.right;
    }

    private static float ease(Interpolator interpolator, float fraction) {
        return interpolator == null ? fraction : interpolator.getInterpolation(fraction);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * ease(startInterpolator, positionOffset);
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * ease(endInterpolator, positionOffset);
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        if (colors.length > 0) {
            // The colour here is picked by position alone; the library's LinePagerIndicator blends
            // between the current and next tab's colours by positionOffset.
            paint.setColor(colors[Math.max(0, Math.min(position, colors.length - 1))]);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corners are rounded by half the line height here; the library rounds them by its own
        // roundRadius setting, which defaults to square corners.
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }
}
