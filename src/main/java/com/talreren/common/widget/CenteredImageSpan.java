/*
 * Image span that draws its drawable centred vertically on the text line rather than resting on
 * the baseline.
 */
package com.talreren.common.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        // The text centre is the baseline y plus the average of ascent, which is negative, and
        // descent; half the drawable height is then subtracted. With y 100, ascent -30, descent 10
        // and a drawable 20 px tall, transY is (110 + 70) / 2 - 10 = 80.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //获取到TextView绘制文本区域的中心位置
        int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2);
        canvas.save();
        //平移
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    protected CenteredImageSpan() {
        super((Bitmap) null);
    }

}
