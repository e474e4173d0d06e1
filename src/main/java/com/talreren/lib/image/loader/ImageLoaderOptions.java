/*
 * Holds all settings for one image load as public fields, filled in through the nested Builder.
 * Callers chain Builder setters, each returning the same Builder, then call build(), whose
 * constructor copies the builder's fields one by one into a new options object. Blur and
 * RoundCornerRadius are small value holders that the options point to for blur and per-corner
 * rounding. Fields on both classes are public, so they can be read or assigned directly, and the
 * getters just return them.
 */
package com.talreren.lib.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.talreren.lib.image.loader.base.ImageLoaderListener;
import com.talreren.lib.image.loader.base.ImageLoaderWithInfoListener;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 内部封装options
 */
public class ImageLoaderOptions {
    /**图片Uri*/
    public Uri uri;
    /**url*/
    public String url;
    public File file;
    /**context*/
    public Context context;
    /**Fragment*/
    public Fragment fragment;
    /**占位图*/
    public int placeholderRes;
    /**占位图*/
    public Drawable placeholderDrawable;

    /**加载图片*/
    public ImageView imageView;

    /**缩放大小*/
    public float scale;
    /**
     * 是否居中裁剪
     */
    public boolean centerCrop;
    /**过度图*/
    public int loadingRes;
    /**
     * Taken from Builder.cacheStrategy, which has no setter, so it stays 0 unless the builder
     * field is assigned directly.
     */
    public int cacheStrategy;
    /**
     * Not null by default: every builder starts with a RoundCornerRadius of 5 on all corners, so
     * this is null only if null was passed in or assigned.
     */
    public RoundCornerRadius cornerRadius;
    /**
     * Set on its own through setRoundCorners, apart from cornerRadius, and 0 when never set.
     */
    public int roundCorners;
    /**R.drawable.error*/
    public int errorRes;
    /**
     * Kept next to errorRes; the builder can set both, and neither setter clears the other.
     */
    public Drawable errorDrawable;
    public int sampleSize;
    /**
     * Both override sizes are set together by setOverrideSize and stay 0 when it is never called.
     */
    public int overrideWidth;
    public int overrideHeight;
    public int timeout;
    /**
     * fallbackUri and cacheKey have no builder setter and are null unless the builder fields are
     * assigned directly.
     */
    public Uri fallbackUri;
    public String cacheKey;
    /**
     * Null unless the builder got a Blur through setBlur.
     */
    public Blur blur;
    public int borderWidth;
    public int borderColor;
    /**跳过缓存*/
    public boolean skipCache;

    /**
     * The builder starts this at -2 and has no setter for it, so any other value must be assigned
     * to the builder field directly.
     */
    public int sizeMode;
    public ImageLoaderListener listener;
    /**
     * No builder setter exists for this listener; it is non-null only when Builder.infoListener
     * was assigned directly.
     */
    public ImageLoaderWithInfoListener infoListener;

    /**
     * @param builder 构建者
     */
    public ImageLoaderOptions(Builder builder) {
         // Assigns references, not clones, so the Blur, RoundCornerRadius, Drawable, ImageView and
         // listener objects are shared with the builder, and changes made to them after build()
         // show up here too. The builder must not be null.
         this.context = builder.context;
         this.fragment = builder.fragment;
         this.uri = builder.uri;
         this.url = builder.url;
         this.sampleSize = builder.sampleSize;
         this.file = builder.file;
         this.fallbackUri = builder.fallbackUri;
         this.cacheStrategy = builder.cacheStrategy;
         this.cacheKey = builder.cacheKey;
         this.imageView = builder.imageView;
         this.scale = builder.scale;
         this.loadingRes = builder.loadingRes;
         this.timeout = builder.timeout;
         this.centerCrop = builder.centerCrop;
         this.errorDrawable = builder.errorDrawable;
         this.errorRes = builder.errorRes;
         this.placeholderDrawable = builder.placeholderDrawable;
         this.placeholderRes = builder.placeholderRes;
         this.blur = builder.blur;
         this.roundCorners = builder.roundCorners;
         this.listener = builder.listener;
         this.infoListener = builder.infoListener;
         this.cornerRadius = builder.cornerRadius;
         this.borderWidth = builder.borderWidth;
         this.borderColor = builder.borderColor;
         this.skipCache = builder.skipCache;
         this.sizeMode = builder.sizeMode;
         this.overrideWidth = builder.overrideWidth;
         this.overrideHeight = builder.overrideHeight;
     }

    /**
     * Every getter below returns its field as stored, with no defaults filled in and no checks.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public int getSizeMode() {
        return sizeMode;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public Uri getFallbackUri() {
        return fallbackUri;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getTimeout() {
        return timeout;
    }

    public RoundCornerRadius getCornerRadius() {
        return cornerRadius;
    }

    public int getRoundCorners() {
        return roundCorners;
    }

    public float getScale() {
        return scale;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public File getFile() {
        return file;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public ImageLoaderListener getListener() {
        return listener;
    }

    public ImageLoaderWithInfoListener getInfoListener() {
        return infoListener;
    }

    public Blur getBlur() {
        return blur;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public Context getContext() {
        return context;
    }

    public int getLoadingRes() {
        return loadingRes;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public static class Blur {
        /**
         * A boxed Float that is unboxed when it is assigned to scale, so each new Blur starts with
         * scale 1.0.
         */
        public static final Float DEFAULT_SCALE = 1.0f;  //默认缩放银子
        public int radius = 5;
        public float scale = DEFAULT_SCALE;

        public Blur() {
        }

        /**
         * Sets only the radius, and scale keeps DEFAULT_SCALE: new Blur(10) gives radius 10 and
         * scale 1.0.
         */
        public Blur(int radius) {
            this.radius = radius;
        }
    }

    public static class RoundCornerRadius {
        public int topLeft;
        public int topRight;
        public int bottomLeft;
        public int bottomRight;

        /**
         * Uses one value for all four corners: new RoundCornerRadius(8) gives 8 at top left, top
         * right, bottom left and bottom right.
         */
        public RoundCornerRadius(int cornerRadius) {
            this.topLeft = cornerRadius;
            this.topRight = cornerRadius;
            this.bottomLeft = cornerRadius;
            this.bottomRight = cornerRadius;
        }

        /**
         * Order is topLeft, topRight, bottomLeft, bottomRight, while IImageLoader.cornerRadii
         * takes bottomRight before bottomLeft, so the last two arguments must be swapped when
         * passing values from there.
         */
        public RoundCornerRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomLeft = bottomLeft;
            this.bottomRight = bottomRight;
        }

        public int getTopRight() {
            return topRight;
        }

        public int getTopLeft() {
            return topLeft;
        }

        public int getBottomLeft() {
            return bottomLeft;
        }

        public int getBottomRight() {
            return bottomRight;
        }
    }

    public static class ImageSize {}

    /**
     * build() can be called more than once; each call makes a new options object from the
     * builder's current field values, and all of them share whatever objects the builder points
     * to.
     */
    public static final class Builder {
        public Uri uri;
        public String url;
        public File file;
        public Context context;
        public Fragment fragment;
        /**图片大小的控制方式设置*/
        public int sizeMode = -2;
        /**占位图*/
        public int placeholderRes = -1;
        /**占位图*/
        public Drawable placeholderDrawable;

        /**加载图片*/
        public ImageView imageView;
        /**缩放大小范围*/
        public float scale;
        /**是否圆形剪切*/
        public boolean circle = false;
        /**是否居中裁剪*/
        public boolean centerCrop = false;
        /**
         * Stays 0 unless assigned directly, since the builder has no timeout setter.
         */
        public int timeout = 0;  // 超时等待
        /**过渡图*/
        public int loadingRes = -1;
        /**圆角的弧度值*/
        public RoundCornerRadius cornerRadius = new RoundCornerRadius(5);
        /**
         * Independent of cornerRadius; it is changed only through setRoundCorners.
         */
        public int roundCorners = 0;

        /**错误显示图*/
        public int errorRes = -1;
        /**错误显示图*/
        public Drawable errorDrawable;
        /**跳过缓存*/
        public boolean skipCache = false;

        /**
         * 目标尺寸
         */
        public int overrideWidth;
        /**
         * Filled together with overrideWidth by setOverrideSize.
         */
        public int overrideHeight;

        /**
         * Null until setBlur is called, so an options object built without it carries no Blur.
         */
        public Blur blur;

        /**
         * 0 unless setSampleSize is called.
         */
        public int sampleSize;

        /**边框宽度*/
        public int borderWidth;
        /**设置边框的颜色*/
        public int borderColor;

        public int cropType;
        public ImageLoaderOptions.ImageSize imageSize;

        /**成功失败监听*/
        public ImageLoaderListener listener;
        public ImageLoaderWithInfoListener infoListener;

        public int margin;

        /**
         * These three have no setter; assign them before build(), or they reach the options as 0,
         * null and null.
         */
        public int cacheStrategy;
        public Uri fallbackUri;
        public String cacheKey;

        /**
         * 设置Option的Blur
         * @param blur blur
         */
        public Builder setBlur(Blur blur) {
            this.blur = blur;
            return this;
        }

        /**
         * 设置Option的边框宽度
         * @param borderWidth  在目标位图的圆角内设置边框宽度
         */
        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        /**
         * 设置Option的边框颜色
         * @param borderColor  设置边框的颜色
         */
        public Builder setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        /**
         * Reads the fields at call time, so setters called after this do not change an options
         * object that was already built.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }

        /**
         * 设置上下文对象
         * @param context context
         * @return Builder
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 过渡图
         * @param resId resId
         * @return Builder
         */
        public Builder setLoadingRes(int resId) {
            this.loadingRes = resId;
            return this;
        }

        /**
         * 占位图
         * @param drawable drawable
         * @return Builder
         */
        public Builder setPlaceholderDrawable(Drawable drawable) {
            this.placeholderDrawable = drawable;
            return this;
        }

        /**
         * 占位图
         * @param resId resId
         * @return Builder
         */
        public Builder setPlaceholderRes(@DrawableRes int resId) {
            this.placeholderRes = resId;
            return this;
        }

        /**
         * 监听属性
         * @param listener listener
         * @return Builder
         */
        public Builder setListener(ImageLoaderListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 设置渲染视图
         * @param view view
         * @return Builder
         */
        public Builder setImageView(ImageView view) {
            this.imageView = view;
            return this;
        }

        /**
         * 跳过缓存
         * @return Builder
         */
        public Builder setSkipCache() {
            // Only turns the flag on and takes no argument; clearing it again means assigning
            // skipCache directly.
            this.skipCache = true;
            return this;
        }

        /**
         * 设置目标尺寸
         * @return Builder
         */
        public Builder setOverrideSize(int overrideWidth, int overrideHeight) {
            // Sets both sizes at once, for example setOverrideSize(200, 100) gives overrideWidth
            // 200 and overrideHeight 100.
            this.overrideWidth = overrideWidth;
            this.overrideHeight = overrideHeight;
            return this;
        }

        /**
         * 错误显示图
         * @param drawable drawable
         * @return Builder
         */
        public Builder setErrorDrawable(Drawable drawable) {
            this.errorDrawable = drawable;
            return this;
        }

        /**
         * 错误显示图
         * @param resId resId
         * @return Builder
         */
        public Builder setErrorRes(@DrawableRes int resId) {
            this.errorRes = resId;
            return this;
        }

        /**
         * 视图四周的边距、留白
         * @param margin margin
         * @return Builder
         */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /**
         * 圆角弧度
         * @param cornerRadius cornerRadius
         * @return Builder
         */
        public Builder setCornerRadius(RoundCornerRadius cornerRadius) {
            // Replaces the default five-radius object; the object passed in is shared with every
            // options object built afterwards.
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setRoundCorners(int roundCorners) {
            this.roundCorners = roundCorners;
            return this;
        }

        /**
         * 设置图片缩放范围
         * @param scale 大小,1f
         * @return Builder
         */
        public Builder setScale(float scale) {
            // Without this call scale stays at the float default 0f.
            this.scale = scale;
            return this;
        }

        public Builder setSampleSize(int sampleSize) {
            this.sampleSize = sampleSize;
            return this;
        }

        /**
         * uri, file and url are stored separately, and setting one does not clear the others, so a
         * builder can carry several sources at once.
         */
        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
    /**
     * 图片显示的形状类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShapeType {
    }
    /**
     * 图片的剪裁类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CropType {
    }
    /**
     * Like ShapeType and CropType, SOURCE retention keeps this annotation out of the compiled
     * classes, so it is not visible at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleType {
    }
}
