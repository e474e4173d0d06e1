/*
 * Plays an AnimationDrawable whose frames are BitmapDrawables, drawing each frame's bitmap itself
 * through one shared Matrix instead of letting the frame draw into its bounds. Each constructor
 * goes through configure, which stores the mirror flag and tint and then lets setScale create or
 * reset the matrix. On each draw, a pending mirror is folded into the matrix once, the frame's
 * Paint gets a color-matrix tint if it has no filter yet, and the bitmap is drawn. When the frame
 * being drawn is the last one, the completion listener is notified.
 */
package com.talreren.common.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

/**
 * 自定义AnimationDrawable
 */
public class CustomAnimationDrawable extends AnimationDrawable {

    // 缩放比例
    public float scaleX;
    /**
     * Factors for the intrinsic size and the draw matrix; 1 means unscaled.
     */
    public float scaleY;

    // 是否需要镜像
    public boolean needsMirror;

    // 前景色
    public int tintColor;

    // 对图片的transform的矩阵
    public Matrix matrix;

    // 动画结束监听
    public OnCompleteListener completeListener;

    public CustomAnimationDrawable() {
        this(1f, 1f, 0, false);
    }

    public CustomAnimationDrawable(float scaleX, float scaleY, int tintColor, boolean needsMirror) {
        configure(scaleX, scaleY, tintColor, needsMirror);
    }

    public final void configure(float scaleX, float scaleY, int tintColor, boolean needsMirror) {
        this.needsMirror = needsMirror;
        this.tintColor = tintColor;
        setScale(scaleX, scaleY);
    }

    /**
     * Draw.
     *
     * @param canvas the canvas
     */
    @Override
    public void draw(Canvas canvas) {
        // The flag is cleared once the mirror is in the matrix, so it is not flipped back on the
        // next draw; setScale later replaces the whole matrix, and the mirror is not redone.
        if (needsMirror) {
            needsMirror = false;
            mirrorMatrix(matrix);
        }
        BitmapDrawable current = (BitmapDrawable) getCurrent();
        // Tint goes on the frame's own Paint, which is then reused by the drawBitmap call below.
        applyTint(current.getPaint(), tintColor);
        Bitmap currentBitmap = current.getBitmap();
        if (currentBitmap != null && !currentBitmap.isRecycled()) {
            // Position comes only from the matrix, which maps the bitmap from the canvas origin;
            // the drawable's bounds are not used.
            canvas.drawBitmap(currentBitmap, matrix, current.getPaint());
        }
        int lastFrameIndex = getNumberOfFrames() - 1;
        // Frames are compared by identity; while the last frame stays current, every draw notifies
        // again unless shouldRemove drops the listener.
        if (completeListener != null && current == getFrame(lastFrameIndex)) {
            completeListener.onLastFrame();
            if (completeListener.shouldRemove()) {
                completeListener = null;
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Scaled size is truncated, e.g. scaleY 1.5 on a 41 px frame gives (int) 61.5 = 61.
        return scaleY != 1f ? (int) (scaleY * super.getIntrinsicHeight()) : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return scaleX != 1f ? (int) (scaleX * super.getIntrinsicWidth()) : super.getIntrinsicWidth();
    }

    public final void applyTint(Paint paint, int color) {
        // Color 0 means no tint, and a Paint that already has a filter keeps it, so changing
        // tintColor later does not retint frames that were already drawn.
        if (paint != null && color != 0 && paint.getColorFilter() == null) {
            paint.setColorFilter(new ColorMatrixColorFilter(createColorMatrix(color)));
        }
    }

    /**
     * Multiplies each channel of the source pixel by the color's channel; e.g. 0x80FF0000 keeps
     * red, zeroes green and blue and scales alpha by 128/255, about 0.5.
     */
    public final ColorMatrix createColorMatrix(int color) {
        float red = Color.red(color) / 255f;
        float green = Color.green(color) / 255f;
        float blue = Color.blue(color) / 255f;
        float alpha = Color.alpha(color) / 255f;
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, 0,
                0, green, 0, 0, 0,
                0, 0, blue, 0, 0,
                0, 0, 0, alpha, 0});
    }

    /**
     * Flips x around 0, then shifts by the scaled width to bring the image back; with width 100, a
     * point scaled to x=20 becomes -20 and then 80.
     */
    public final void mirrorMatrix(Matrix matrix) {
        matrix.postScale(-1, 1);
        matrix.postTranslate(getIntrinsicWidth(), 0);
    }

    public final Matrix createScaleMatrix(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        // Both factors 1 leave the identity matrix.
        if (scaleX != 1f || scaleY != 1f) {
            matrix.postScale(scaleX, scaleY);
        }
        return matrix;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        if (matrix == null) {
            matrix = createScaleMatrix(scaleX, scaleY);
        } else {
            // setScale overwrites every entry of the existing matrix, including any earlier
            // mirror.
            matrix.setScale(scaleX, scaleY);
        }
    }

    /**
     * Callback for the last frame; by default shouldRemove is true, so it fires once.
     */
    public abstract static class OnCompleteListener {

        public abstract void onLastFrame();

        public boolean shouldRemove() {
            return true;
        }
    }
}
