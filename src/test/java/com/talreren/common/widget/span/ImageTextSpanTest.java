package com.talreren.common.widget.span;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A badge span measured and drawn the way a text layout does it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageTextSpanTest {

    @Test
    public void spanIsAsWideAsItsDrawableAndDraws() {
        ColorDrawable drawable = new ColorDrawable(Color.RED);
        drawable.setBounds(0, 0, 60, 40);
        ImageTextSpan span = new ImageTextSpan(drawable);
        span.setText("3");
        span.setPaint(new Paint());
        span.setMaxSize(40);
        assertEquals(60, span.getSize(new Paint(), "x", 0, 1, new Paint.FontMetricsInt()));
        span.draw(new Canvas(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)), "x", 0, 1, 0f, 0, 30, 40, new Paint());
        assertEquals(60, new CenteredTextImageSpan(drawable).getSize(new Paint(), "x", 0, 1, null));
    }
}
