/*
 * Builds image-processing URLs by appending imageMogr2 query parameters to a photo URL.
 * appendImageMogrParams always adds webp format and quality 85 after the right separator, and the
 * public helpers append crop, gravity or thumbnail segments after that. The crop and auto-orient
 * helpers return the URL unchanged for GIFs or empty input.
 */
package com.talreren.common.utils;

import android.text.TextUtils;

import com.talreren.base.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 处理图片URL的工具类
 */
public class PhotoUrlUtils {

    /**
     * 图片的裁剪gravity
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gravity {
        /**
         * Default that getGravityCropUrl uses when it is passed a null gravity.
         */
        String CENTER = "center";
    }

    /**
     * 获取居中裁剪的正方形图片
     *
     * @param photoUrl 原图URL
     * @param wAndH    图片的宽高
     * @return 处理后的图片URL
     */
    public static String getSquareCropUrl(String photoUrl, int wAndH) {
        return getCropUrl(photoUrl, wAndH, wAndH);
    }

    /**
     * 获取指定大小，居中裁切URL
     *
     * @param photoUrl 图片原始URL
     * @param width    视图或者缩略图宽度
     * @param height   视图或者缩略图高度
     * @return 处理后的图片URL
     */
    public static String getCropUrl(String photoUrl, int width, int height) {
        return getCenterGravityCropUrl(photoUrl, width, height);
    }

    /**
     * 获取缩略图的URL
     *
     * @param photoUrl 图片原始URL
     * @param widthPx  视图宽度
     * @return 处理后的图片URL
     */
    public static String getThumbnailUrl(String photoUrl, int widthPx) {
        // Null or empty URLs are returned as given. No GIF check is made here, so a GIF URL also
        // gets the webp parameters.
        if (TextUtils.isEmpty(photoUrl)) {
            return photoUrl;
        }
        StringBuilder photoUrlBuilder = appendImageMogrParams(photoUrl);
        // The height after the x is left blank: a.jpg with 300 becomes
        // a.jpg?imageMogr2/format/webp/quality/85/thumbnail/300x.
        photoUrlBuilder.append("/thumbnail/").append(widthPx).append("x");
        return photoUrlBuilder.toString();
    }

    //region 自适应大小图片URL

    /**
     * 根据图片具体大小确定图片URL
     *
     * @param photoUrl      图片原始URL
     * @param viewMaxLength 视图最大边长度
     * @return 处理后的图片URL
     */
    public static String getAutoOrientThumbnailUrl(String photoUrl, int viewMaxLength) {
        return getAutoOrientThumbnailUrlSized(photoUrl, viewMaxLength, viewMaxLength);
    }

    /**
     * 根据图片宽高自适应视图大小
     *
     * @param photoUrl 图片原始URL
     * @param width    视图宽度
     * @param height   视图高度
     */
    public static String getAutoOrientThumbnailUrlSized(String photoUrl, int width, int height) {
        // GIFs are returned untouched, so no webp or thumbnail parameters are added to them.
        if (isGifUrl(photoUrl)) {
            return photoUrl;
        }
        StringBuilder photoUrlBuilder = buildAutoOrientThumbnail(photoUrl, width, height);
        // buildAutoOrientThumbnail yields null only for empty input, which is then returned as
        // given.
        if (photoUrlBuilder == null) {
            return photoUrl;
        }
        return photoUrlBuilder.toString();
    }

    /**
     * 根据图片宽高自适应视图大小
     *
     * @param photoUrl 原始图片的URL
     * @param width    视图宽
     * @param height   视图高
     * @return 处理好的图片URL
     */
    public static StringBuilder buildAutoOrientThumbnail(String photoUrl, int width, int height) {
        if (TextUtils.isEmpty(photoUrl)) {
            return null;
        }
        StringBuilder photoUrlBuilder = appendImageMogrParams(photoUrl);
        // Example: a.jpg with 200 and 100 gives
        // a.jpg?imageMogr2/format/webp/quality/85/thumbnail/200x100/auto-orient.
        photoUrlBuilder.append("/thumbnail/")
                .append(width)
                .append("x")
                .append(height)
                .append("/auto-orient");
        return photoUrlBuilder;
    }

    //endregion

    //region 居中裁剪图片URL

    public static String getCenterGravityCropUrl(String photoUrl, int width, int height) {
        // 居中裁剪
        return getGravityCropUrl(photoUrl, width, height, Gravity.CENTER);
    }

    /**
     * 根据图片的裁剪方向裁剪图片
     *
     * @param photoUrl 图片原始URL
     * @param width    裁剪图片的宽度
     * @param height   裁剪图片的高度
     * @param gravity  裁剪方向
     * @return 处理后的图片URL
     */
    public static String getGravityCropUrl(String photoUrl, int width, int height, @Gravity String gravity) {
        // Applies the same GIF and empty-input rules as getAutoOrientThumbnailUrlSized.
        if (isGifUrl(photoUrl)) {
            return photoUrl;
        }
        StringBuilder cropBuilder = buildCropBuilder(photoUrl, width, height);
        if (cropBuilder == null) {
            return photoUrl;
        }
        // Example: getCropUrl on a.jpg with 100 and 200 ends in /crop/100x200/gravity/center.
        cropBuilder.append("/gravity/");
        if (gravity == null) {
            cropBuilder.append(Gravity.CENTER);
        } else {
            cropBuilder.append(gravity);
        }
        return cropBuilder.toString();
    }

    /**
     * 根据图片的宽高和图片的gravity裁剪图片
     *
     * @param photoUrl 图片原始URL
     * @param width    裁剪图片的宽度
     * @param height   裁剪图片的高度
     * @return 处理后的图片URL
     */
    public static StringBuilder buildCropBuilder(String photoUrl, int width, int height) {
        if (TextUtils.isEmpty(photoUrl)) {
            return null;
        }
        StringBuilder photoUrlBuilder = appendImageMogrParams(photoUrl);
        // Returns the builder rather than a string so callers can append more segments, such as
        // the gravity.
        photoUrlBuilder.append("/crop/").append(width).append("x").append(height);
        return photoUrlBuilder;
    }

    /**
     * Blank input is returned as given. Non-GIF URLs get only the format and quality parameters,
     * with no size segment.
     */
    public static String convertToWebpIfNotGif(String photoUrl) {
        if (StringUtils.isBlank(photoUrl)) {
            return photoUrl;
        }
        if (!isGifUrl(photoUrl)) {
            StringBuilder sb = appendImageMogrParams(photoUrl);
            photoUrl = sb == null ? photoUrl : sb.toString();
        }
        return photoUrl;
    }

    //endregion

    public static StringBuilder appendImageMogrParams(String photoUrl) {
        StringBuilder photoUrlBuilder = new StringBuilder(photoUrl);
        // Picks the separator: a URL that already has a query, such as a.jpg?v=2, gets
        // &imageMogr2, and any other URL gets ?imageMogr2.
        if (photoUrlBuilder.toString().contains("?")) {
            // 表示photoUrl包含了具体参数，这里应该使用&符号
            photoUrlBuilder.append("&imageMogr2");
        } else {
            photoUrlBuilder.append("?imageMogr2");
        }
        photoUrlBuilder
                .append("/format/webp")
                .append("/quality/85");
        return photoUrlBuilder;
    }

    public static boolean isGifUrl(String photoUrl) {
        // Matches only a trailing lowercase gif, so a URL with a query string after .gif, or with
        // an uppercase suffix, is not treated as a GIF.
        return photoUrl != null && photoUrl.endsWith("gif");
    }
}
