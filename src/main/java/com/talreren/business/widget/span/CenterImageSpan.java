/*
 * Draws an image inline in text, centered vertically on the line, and can paint a text label over
 * it. getDrawable picks the image source (a remote URL loaded through ZAImageLoader, a resource
 * bitmap scaled to the fallback size, or the parent's drawable), and both draw and getSize go
 * through it. While a remote load is pending, a transparent placeholder of the final size stands
 * in. The load callback then puts the bitmap into cachedDrawable and into the parent's private
 * fields, and invalidates viewRef's view so the line is drawn again. imageUrl and viewRef need to
 * be set before the span is first laid out.
 */
package com.talreren.business.widget.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.talreren.base.util.BitmapUtils;
import com.talreren.base.util.DensityUtils;
import com.talreren.common.application.BaseApplication;
import com.talreren.lib.image.loader.ZAImageLoader;
import com.talreren.lib.image.loader.target.SimpleBitmapTarget;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 本类继承 {@link ImageSpan} ，保持其良好的兼容，并提供了垂直居中，但 ImageSpan 有个drawable缓存问题需要留意下。
 */
public class CenterImageSpan extends ImageSpan {

    /**
     * Label drawn over the image; it is drawn only when textPaint is also non-null.
     */
    public String text;
    public Paint textPaint;
    /**
     * A value above 0 is an offset from the image's left edge, because draw has already translated
     * the canvas to the span's x.
     */
    public float textX = 0; // <= 0 centers the text
    /**
     * Held weakly so the span does not keep the context alive; getContext falls back to the
     * application context once it is cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * 网络图片地址。注意，因为是网络图片，所以不适合 {@link DynamicDrawableSpan} 的场景。
     */
    public String imageUrl;
    /**
     * The resource branch of getDrawable runs only when this is greater than 0 and imageUrl is
     * null.
     */
    public int resourceId;
    /**
     * Side length of a square remote image before DensityUtils.dpToPx conversion; 0 selects
     * fallbackWidth by fallbackHeight instead.
     */
    public float width = 0;
    /**
     * These sizes apply to resource images, and to remote images when width is 0; they are
     * converted by the getFallback getters.
     */
    public float fallbackWidth = 0;
    public float fallbackHeight = 0;

    public Drawable placeholderDrawable;
    /**
     * For the remote path, a non-null value means the load has finished and getDrawable stops
     * issuing requests.
     */
    public Drawable cachedDrawable;
    /**
     * View invalidated when a remote image arrives; if it is null or cleared, the new image
     * appears only when something else redraws the text.
     */
    public WeakReference<View> viewRef;

    /**
     * A width of 0 leaves the fallback size in effect for a remote image.
     */
    public CenterImageSpan(Context context, int resourceId, float fallbackWidth, float fallbackHeight, float width) {
        super(context, resourceId, ALIGN_BASELINE);
        this.contextRef = new WeakReference<>(context);
        this.resourceId = resourceId;
        this.fallbackWidth = fallbackWidth;
        this.fallbackHeight = fallbackHeight;
        this.width = width;
    }

    public final Context getContext() {
        // Prefers the live context in contextRef; the fallback BaseApplication.getContext() needs
        // the application's onCreate to have run.
        return contextRef != null && contextRef.get() != null ? contextRef.get() : BaseApplication.getContext();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The offset puts the image's middle at the text's middle, y + (ascent + descent) / 2;
        // e.g. top 0, y 40, ascent -30, descent 10, image height 20 gives 0 + (40 - 30 + 20) - 10
        // = 20, so the image spans 20 to 40 around the text center 30.
        float transY = top + (y - top - Math.abs(fm.ascent) + (fm.descent - fm.ascent) * 0.5f) - b.getBounds().height() * 0.5f;
        canvas.translate(x, transY);
        b.draw(canvas);
        // draw text
        if (textPaint != null && this.text != null) {
            // center text
            int imageWidth = b.getBounds().width();
            // With textX at 0 the label is centered horizontally, e.g. an image width of 60 and a
            // text width of 40 give 10.
            float textX = this.textX > 0 ? this.textX : ((imageWidth - textPaint.measureText(this.text)) / 2);
            // y - transY is the baseline in the translated canvas, shifted by half the gap
            // difference between the two paints; e.g. line ascent -30 and descent 10, label ascent
            // -15 and descent 5, transY 20 gives 20 - (15 - 5) / 2 = 15, so the label spans 0 to
            // 20 and is centered on the image's middle at 10.
            float textY = y - transY - (Math.abs(fm.ascent - textPaint.getFontMetrics().ascent) - Math.abs(fm.descent - textPaint.getFontMetrics().descent)) / 2;
            canvas.drawText(this.text, textX, textY, textPaint);
        }
        // Restoring drops the translation so it does not carry into drawing the rest of the line.
        canvas.restore();
    }

    public int getFallbackHeight() {
        return DensityUtils.dpToPx(getContext(), fallbackHeight);
    }

    public final int getWidth() {
        return DensityUtils.dpToPx(getContext(), width);
    }

    public int getFallbackWidth() {
        return DensityUtils.dpToPx(getContext(), fallbackWidth);
    }

    @Override
    public Drawable getDrawable() {
        Drawable d;
        // A remote image takes priority over resourceId when both are set.
        if (imageUrl != null) {
            d = cachedDrawable;
            // Until the callback fills cachedDrawable, every call issues a new load request and
            // returns the placeholder.
            if (d == null) {
                int width = getWidth();
                int height = width; // 正方形
                // A nonzero width gives a square, e.g. 40 by 40 px; a width of 0 uses the
                // converted fallback width and height instead.
                if (width == 0) {
                    width = getFallbackWidth();
                    height = getFallbackHeight();
                }
                final int newWidth = width;
                final int newHeight = height;
                ZAImageLoader.getLoader().with(getContext())
                        .load(imageUrl)
                        .override(width, height)
                        .intoSimple(new SimpleBitmapTarget() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                Bitmap bitmap = resource;
                                // Only a bitmap larger than the target in either dimension is
                                // scaled; a smaller one is kept, and setBounds makes the
                                // BitmapDrawable stretch it to newWidth by newHeight.
                                if (bitmap.getWidth() > newWidth || bitmap.getHeight() > newHeight) {
                                    bitmap = BitmapUtils.scaleBitmap(bitmap, newWidth, newHeight);
                                }
                                cachedDrawable = new BitmapDrawable(bitmap);
                                cachedDrawable.setBounds(0, 0, newWidth, newHeight);

                                // 更改 ImageSpan 里面的 mDrawable 字段
                                try {
                                    // The parent's stored drawable is replaced and its cached
                                    // reference cleared, so parent code reading these fields sees
                                    // the loaded image; if reflection throws, the exception is
                                    // printed and the invalidate below is skipped.
                                    Field mDrawable = ImageSpan.class.getDeclaredField("mDrawable");
                                    mDrawable.setAccessible(true);
                                    mDrawable.set(CenterImageSpan.this, cachedDrawable);

                                    // 清除父类里面的 DynamicDrawableSpan 的 mDrawableRef 字段缓存图片
                                    Field mDrawableRef = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                                    mDrawableRef.setAccessible(true);
                                    mDrawableRef.set(CenterImageSpan.this, null);

                                    // 重绘
                                    if (viewRef != null) {
                                        View view = viewRef.get();
                                        if (view != null) {
                                            view.invalidate();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                if (placeholderDrawable == null) {
                    placeholderDrawable = createPlaceholder();
                }
                d = placeholderDrawable;
            }
        } else if (resourceId > 0) {
            // This branch rebuilds cachedDrawable from the parent's drawable on every call and
            // scales it to the fallback size; width is not used here.
            Bitmap bitmap = BitmapUtils.drawableToBitmap(super.getDrawable());
            int width = getFallbackWidth();
            int height = getFallbackHeight();
            if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
                bitmap = BitmapUtils.scaleBitmap(bitmap, width, height);
            }
            cachedDrawable = new BitmapDrawable(bitmap);
            cachedDrawable.setBounds(0, 0, width, height);
            d = cachedDrawable;
        } else {
            // With neither a URL nor a positive resourceId, the parent's drawable is returned as
            // is.
            d = super.getDrawable();
        }

        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // Only the width is reported and fm is left untouched, so the span does not change the
        // line's ascent or descent.
        return d.getBounds().width();
    }

    /**
     * Uses the same sizing as getDrawable, so replacing the placeholder with the loaded image
     * keeps the span's width unchanged.
     */
    public final Drawable createPlaceholder() {
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        int width = getWidth();
        int height = width; // 正方形
        if (width == 0) {
            width = getFallbackWidth();
            height = getFallbackHeight();
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
