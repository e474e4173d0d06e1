package com.talreren.lib.image.loader.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.talreren.lib.image.loader.target.BitmapTarget;
import com.talreren.lib.image.loader.target.SimpleBitmapTarget;

import java.io.File;

/**
 * 多参数配置
 */
public interface IImageLoader {
    // --------context---------------//
    IImageLoader with(Context context);
    /**
     * Configuration methods return IImageLoader so calls can chain. The void into methods end the
     * chain.
     */
    IImageLoader with(Activity activity);

    // --------加载源--------------//
    IImageLoader file(File file);
    IImageLoader uri(Uri uri);
    /**
     * load takes the source as a String, alongside the file and uri forms above.
     */
    IImageLoader load(String contentOrPath);

    /**
     * 图片占位色的设置
     * @param color color
     * @return this
     */
    IImageLoader placeholderColor(@ColorInt int color);
    /**
     * 图片占位图的设置
     * @param drawable drawable
     * @return this
     */
    IImageLoader placeholder(Drawable drawable);
    /**
     * 图片占位图的设置
     * @param resId res图片id
     * @return this
     */
    IImageLoader placeholderRes(@DrawableRes int resId);
    /**
     * 图片错误资源图设置
     * @param resId res图片id
     * @return this
     */
    IImageLoader error(@DrawableRes int resId);
    /**
     * 图片错误drawable图设置
     * @param drawable drawable
     * @return this
     */
    IImageLoader errorDrawable(Drawable drawable);
    /**
     * 图片加载过程中资源图设置
     * @param resId res图片id
     * @return this
     */
    IImageLoader loading(int resId);

    /**
     * centerCrop
     * @return this
     */
    IImageLoader centerCrop();
    /**
     * circle
     * @return this
     */
    IImageLoader circle();

    /**
     * 设置圆角弧度
     * @return this
     */
    IImageLoader cornerRadius(int cornerRadius);
    /**
     * 设置圆角弧度
     * @return this
     */
    IImageLoader cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft);

    /**
     * 跳过缓存
     * @return this
     */
    IImageLoader skipCache();

    IImageLoader override(int width, int height);

    /**
     * 设置缩放范围
     * @param scale float
     * @return this
     */
    IImageLoader scale(float scale);

    /**
     * Success and failure are reported through ImageLoaderListener.
     */
    IImageLoader listener(ImageLoaderListener listener);

    IImageLoader borderWidth(int width);

    /**
     * sizeMode takes a raw int. ImageLoaderOptions.Builder starts the matching field at -2.
     */
    IImageLoader sizeMode(int mode);

    IImageLoader crossFade();
    /**
     * 再指定目标Imageview中加载图片
     * @param view imageview
     */
    void into(ImageView view);
    /**
     * 指定目标Bitmaptarget中加载Bitmap
     * @param target bitmap
     */
    void intoBitmap(BitmapTarget target);
    /**
     * 指定目标SimpleBitmaptarget中加载Bitmap
     * @param target BitmapTarget
     */
    void intoSimple(SimpleBitmapTarget target);
    /**
     * 指定目标BitmapTarget中加载Bitmap
     * @param target BitmapTarget
     */
    void intoTarget(ImageView imageView, BitmapTarget target);

    IImageLoader sampleSize(int sampleSize);
    /**
     * blur takes only a radius. Compare Blur(int), which leaves scale at 1.0.
     */
    IImageLoader blur(int radius);
}
