/*
 * Draws the view's drawable clipped to a bubble, a square with three rounded corners and a square
 * bottom-right corner, on top of a slightly larger filled bubble of the same shape that shows as a
 * 1dp border. onDraw turns the drawable into a Bitmap through toBitmap, then drawBitmapBubble
 * wraps it in a scaled shader and fills both paths. The constructors call initPaints, which
 * creates the paints and matrix that drawBitmapBubble reuses on every draw.
 */
package com.talreren.message.ui.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talreren.base.util.DensityUtils;
import com.talreren.log.LogUtils;

public class ChatSendImageView extends AppCompatImageView {
    public Paint imagePaint;
    public Paint backgroundPaint;
    /**
     * Rebuilt on every draw for the current bitmap, while imageMatrix is created once and only has
     * its scale reset.
     */
    public BitmapShader imageShader;
    public Matrix imageMatrix;
    /**
     * Used only by toBitmap, as the bitmap size for drawables that report no intrinsic size.
     */
    public int defaultWidth = DensityUtils.dpToPx(getContext(), 150);  //默认的宽度
    public int defaultHeight = DensityUtils.dpToPx(getContext(), 150);


    public ChatSendImageView(Context context) {
        this(context, null);
    }

    public ChatSendImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSendImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        drawBitmapBubble(canvas, bitmap);
    }

    public final void drawBitmapBubble(Canvas canvas, Bitmap bitmapShader) {
        // A BitmapDrawable holding no bitmap ends up here, and nothing is drawn.
        if (bitmapShader == null) {
            return;
        }
        float scale;
        imageShader = new BitmapShader(bitmapShader, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (bitmapShader.getWidth() == getWidth() && bitmapShader.getHeight() == getHeight()) {
            scale = 1;
        } else {
            // Takes the larger ratio so the image covers the whole view, cropping the other axis
            // from the top-left: a 300x200 bitmap in a 150x150 view gives max(0.5, 0.75) = 0.75,
            // so the image is 225x150 and 75px on the right is cut off.
            scale = Math.max(getWidth() * 1.0f / bitmapShader.getWidth(), getHeight() * 1.0f / bitmapShader.getHeight());
        }
        imageMatrix.setScale(scale, scale);
        imageShader.setLocalMatrix(imageMatrix);
        imagePaint.setShader(imageShader);

        int cornerRadius = DensityUtils.dpToPx(getContext(), 30);
        int size = DensityUtils.dpToPx(getContext(), 90);

        Path mainPath = new Path();
        // The outer shape is 30 + 90 + 30 = 150dp square. The radii pairs run top-left, top-right,
        // bottom-right, bottom-left, so the zero pair squares the bottom-right corner. Each parse
        // call only turns the int radius into a float.
        mainPath.addRoundRect(new RectF(0, 0, cornerRadius * 2 + size, cornerRadius * 2 + size),
                new float[]{Float.parseFloat(String.valueOf(cornerRadius)), Float.parseFloat(String.valueOf(cornerRadius)),
                        Float.parseFloat(String.valueOf(cornerRadius)), Float.parseFloat(String.valueOf(cornerRadius)),
                        0, 0, Float.parseFloat(String.valueOf(cornerRadius)), Float.parseFloat(String.valueOf(cornerRadius))}, Path.Direction.CW);
        Path topPath = new Path();
        int cornerRadius_1 = DensityUtils.dpToPx(getContext(), 29);
        // 90 + 2 * 29 = 148dp. Offsetting this by 1dp places the image shape at 1..149dp inside
        // the 150dp outline, leaving a 1dp background rim with a matching corner curve.
        int size_1 = size + cornerRadius_1 * 2;
        int padding = DensityUtils.dpToPx(getContext(), 1);
        topPath.addRoundRect(new RectF(padding, padding, padding + size_1, padding + size_1),
                new float[]{Float.parseFloat(String.valueOf(cornerRadius_1)), Float.parseFloat(String.valueOf(cornerRadius_1)),
                        Float.parseFloat(String.valueOf(cornerRadius_1)), Float.parseFloat(String.valueOf(cornerRadius_1)),
                        0, 0, Float.parseFloat(String.valueOf(cornerRadius_1)), Float.parseFloat(String.valueOf(cornerRadius_1))}, Path.Direction.CW);
        // The background is drawn first, so the image path covers everything except the rim.
        canvas.drawPath(mainPath, backgroundPaint);
        canvas.drawPath(topPath, imagePaint);
    }

    public final void initPaints() {
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setStyle(Paint.Style.FILL);
        // This colour has no effect once drawBitmapBubble sets a shader on the paint.
        imagePaint.setColor(Color.parseColor("#F2F2F2"));
        imageMatrix = new Matrix();
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
    }

    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Drawables such as plain colours report -1 here, so the 150dp default is used.
            if (w <= 0) {
                w = getDefaultWidth();
            }
            if (h <= 0) {
                h = getDefaultHeight();
            }
            LogUtils.debug("ChatSendImageView,w,h", w + "---" + h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }
}
