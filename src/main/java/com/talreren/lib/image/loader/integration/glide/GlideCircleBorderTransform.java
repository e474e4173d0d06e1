/*
 * Glide bitmap transformation that cuts the centred square out of a source, paints it as a filled
 * circle and strokes a coloured ring over the circle's edge. transform ignores the requested
 * output size, so the result's side is the source's shorter side. Border width and colour, held in
 * borderPaint, feed both the cache key and equals.
 */
package com.talreren.lib.image.loader.integration.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleBorderTransform extends BitmapTransformation {

    /**
     * Runtime class name; part of the disk cache key and the only input to hashCode.
     */
    public final String className = getClass().getName();
    public Paint borderPaint;
    public float borderWidth;

    /**
     * @param borderWidth borderWidth
     * @param borderColor borderColor
     */
    public GlideCircleBorderTransform(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setDither(true);
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((className + "," + borderWidth + "," + borderPaint.getColor())
                .getBytes(Key.CHARSET));
    }

    public final Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        // Centred square: a 300x200 source gives squareSize 200, left 50 and top 0.
        int squareSize = Math.min(source.getWidth(), source.getHeight());

        int left = (source.getWidth() - squareSize) / 2;
        int top = (source.getHeight() - squareSize) / 2;

        Bitmap squared = Bitmap.createBitmap(source, left, top, squareSize, squareSize);
        // Reuses a pooled square bitmap, and creates one when the pool returns null.
        Bitmap result = pool.get(squareSize, squareSize, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(squareSize, squareSize,
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps squared pixels one to one onto the result, and drawing a circle with it
        // clips them to a disc.
        Shader shader = new BitmapShader(squared, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = squareSize / 2f;
        canvas.drawCircle(r, r, r, paint);

        // A stroke is centred on its path, so radius r - borderWidth/2 keeps the whole ring inside
        // the bitmap: r 100 and width 4 cover radii 96 to 100.
        canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the widths match under Float.compare and the border colours match.
        return obj instanceof GlideCircleBorderTransform
                && Float.compare(((GlideCircleBorderTransform) obj).borderWidth, borderWidth) == 0
                && ((GlideCircleBorderTransform) obj).borderPaint.getColor() == borderPaint.getColor();
    }

    @Override
    public int hashCode() {
        // Uses the class name only, so every instance shares one hash, which stays consistent with
        // equals.
        return className.hashCode();
    }
}
