/*
 * Glide bitmap transformation that scales a source bitmap to cover an outWidth by outHeight output
 * and picks which part survives, or stretches it to fill instead. transform takes an ARGB_8888
 * bitmap from the pool captured in the constructor and dispatches on cropType to one drawing
 * method. Each method draws the source into a destination rectangle, or through a scale matrix, on
 * a canvas over that bitmap. cropType also feeds the disk cache key, equals and hashCode, so
 * transforms with the same type share cached results.
 */
package com.talreren.lib.image.loader.integration.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CropTransform extends BitmapTransformation {

    /**
     * Class name as bytes in Glide's key charset; the first input to the disk cache key digest.
     */
    public static final byte[] cacheKeyBytes = "com.talreren.lib.image.loader.integration.glide.CropTransform".getBytes(
            Key.CHARSET);

    /**
     * Crop type constraint
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CropType {
    }

    public BitmapPool bitmapPool;
    /**
     * Selects the drawing mode in transform: 1 left, 2 top, 3 right, 4 bottom, 5 center, 7 fill.
     */
    public int cropType;

    /**
     * Without an explicit type, cropType defaults to 5, so a plain instance centre-crops.
     */
    public CropTransform(Context context) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.cropType = 5;
    }

    public CropTransform(Context context, int cropType) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.cropType = cropType;
    }

    /**
     * Update disk cache key
     *
     * @param messageDigest messageDigest
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Class bytes first, then cropType as four big-endian bytes, so each crop type gets its
        // own cache entry; type 2 appends 00 00 00 02.
        messageDigest.update(cacheKeyBytes);
        messageDigest.update(ByteBuffer.allocate(4).putInt(cropType).array());
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool,
                            @NonNull Bitmap toTransform,
                            int outWidth,
                            int outHeight) {
        // Every mode draws into this pooled outWidth by outHeight bitmap, and it is the value
        // returned.
        Bitmap result = bitmapPool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        // 1 left, 2 top, 3 right, 4 bottom, 5 center, 7 fill
        switch (cropType) {
            case 1:
                cropLeft(toTransform, result, outWidth, outHeight);
                break;

            case 2:
                cropTop(toTransform, result, outWidth, outHeight);
                break;

            case 4:
                cropBottom(toTransform, result, outWidth, outHeight);
                break;

            case 3:
                cropRight(toTransform, result, outWidth, outHeight);
                break;

            case 5:
                cropCenter(toTransform, result, outWidth, outHeight);
                break;

            case 7:
                stretchToFill(toTransform, result, outWidth, outHeight);
                break;

            // Any other value, such as 6, draws nothing, and the pooled bitmap is returned as it
            // was fetched.
            default:
                break;
        }

        return result;
    }

    /**
     * Keeps the left edge of a landscape or square source: scaled to cover, vertically centred,
     * with overflow past the right edge clipped. Portrait sources (width less than height) go to
     * cropCenter instead.
     */
    public final Bitmap cropLeft(Bitmap source, Bitmap target, int outWidth, int outHeight) {
        if (source.getWidth() < source.getHeight()) {
            return cropCenter(source, target, outWidth, outHeight);
        }
        // Taking the larger ratio makes the scaled source cover both sides; for 200x100 into
        // 100x100, scale = max(0.5, 1.0) = 1.0, giving 200x100.
        float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        float width = scale * source.getWidth();
        float height = scale * source.getHeight();
        float top = (outHeight - height) / 2.0f;
        // Left edge at 0, so in that example the rect is (0, 0, 200, 100) and columns 100 to 200
        // fall outside the target.
        RectF destinationRectF = new RectF(0, top, width, top + height);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, null, destinationRectF, null);
        // Detaches the canvas from target before the bitmap is handed back.
        canvas.setBitmap(null);
        return target;
    }

    /**
     * Mirror of cropLeft: keeps the right edge of a landscape or square source, and sends portrait
     * sources to cropCenter.
     */
    public final Bitmap cropRight(Bitmap source, Bitmap target, int outWidth, int outHeight) {
        if (source.getWidth() < source.getHeight()) {
            return cropCenter(source, target, outWidth, outHeight);
        }
        float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        float width = scale * source.getWidth() ;
        float height = scale * source.getHeight();
        // Right-aligns the scaled image: 100 - 200 = -100 in the 200x100 example, so only the
        // source's right half lands in the target.
        float left = outWidth - width;
        float top = (outHeight - height) / 2.0f;
        RectF destinationRectF = new RectF(left, top, left + width, top + height);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, null, destinationRectF, null);
        canvas.setBitmap(null);
        return target;
    }

    /**
     * Keeps the top of a portrait or square source, horizontally centred; landscape sources fall
     * back to cropCenter.
     */
    public final Bitmap cropTop(Bitmap source, Bitmap target, int outWidth, int outHeight) {
        if (source.getWidth() > source.getHeight()) {
            return cropCenter(source, target, outWidth, outHeight);
        }
        float scale = Math.max((float) outWidth / source.getWidth(), (float) outHeight / source.getHeight());
        float width = scale * source.getWidth();
        float height = scale * source.getHeight();
        float left = (outWidth - width) / 2.0f;
        // Top at 0: for 100x200 into 100x100 the scale is 1.0, the rect is (0, 0, 100, 200), and
        // rows 0 to 100 are kept.
        RectF destinationRectF = new RectF(left, 0, left + width, height);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, null, destinationRectF, paint);
        canvas.setBitmap(null);
        return target;
    }

    /**
     * Keeps the bottom of a portrait or square source, horizontally centred; landscape sources
     * fall back to cropCenter.
     */
    public final Bitmap cropBottom(Bitmap source, Bitmap target, int outWidth, int outHeight) {
        if (source.getWidth() > source.getHeight()) {
            return cropCenter(source, target, outWidth, outHeight);
        }
        float scale = Math.max((float) outWidth / (float) source.getWidth(), (float) outHeight / (float) source.getHeight());
        float width = scale * (float) source.getWidth();
        float height = scale * (float) source.getHeight();
        float left = ((float) outWidth - width) / 2.0f;
        // Bottom-aligns the scaled image: 100 - 200 = -100 in the 100x200 example, keeping the
        // lower half.
        float top = (float) outHeight - height;
        RectF destinationRectF = new RectF(left, top, left + width, top + height);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, null, destinationRectF, paint);
        canvas.setBitmap(null);
        return target;
    }

    /**
     * Also the fallback for the edge modes; it centres the covering rectangle on both axes. For
     * 200x100 into 100x100, left = (100 - 200) / 2 = -50, so the rect is (-50, 0, 150, 100) and
     * the middle 100 columns show.
     */
    public final Bitmap cropCenter(Bitmap source, Bitmap target, int outWidth, int outHeight) {
        float scale = Math.max((float) outWidth / (float) source.getWidth(), (float) outHeight / (float) source.getHeight());
        float width = scale * (float) source.getWidth();
        float height = scale * (float) source.getHeight();
        float left = ((float) outWidth - width) / 2.0f;
        float top = ((float) outHeight - height) / 2.0f;
        RectF destinationRectF = new RectF(left, top, left + width, top + height);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, null, destinationRectF, null);
        canvas.setBitmap(null);
        return target;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: 200x100 into 100x100 uses
     * scaleX 0.5 and scaleY 1.0.
     */
    public final Bitmap stretchToFill(Bitmap source, Bitmap target, int outWidth, int outHeight) {
        float scaleX = (float) outWidth / source.getWidth();
        float scaleY = (float) outHeight / source.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // Copies the source's hasAlpha flag onto the target before drawing.
        TransformationUtils.setAlpha(source, target);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, matrix, paint);
        canvas.setBitmap(null);
        return target;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on cropType alone, matching the cache key and hashCode.
        return o instanceof CropTransform && ((CropTransform) o).cropType == cropType;
    }

    @Override
    public int hashCode() {
        // Offsets a fixed constant by cropType, so equal transforms hash alike.
        return -859259460 + cropType;
    }
}
