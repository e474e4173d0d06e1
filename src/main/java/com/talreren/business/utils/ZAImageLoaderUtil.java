/*
 * Loads image URLs into ImageViews through ZAImageLoader, center-cropped and clipped to a circle,
 * after checking that the view's context can still be used. The default placeholder and error
 * image follow the gender in the cached basic profile: male gives the male avatar, and any other
 * value gives the female one. A load is skipped when the URL is null or equals the value stored
 * under the image_url_tag view tag.
 */
package com.talreren.business.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.talreren.business.R;
import com.talreren.business.account.cache.MyBasicProfileCache;
import com.talreren.common.utils.GenderUtils;
import com.talreren.lib.image.loader.ZAImageLoader;

/**
 * 图片加载器工具
 */
public class ZAImageLoaderUtil {

    // 获取默认图片资源
    public static int getDefaultImageRes() {
        // The gender is read again on every call, so the avatar follows whatever the profile cache
        // holds at that moment.
        return GenderUtils.isMale(MyBasicProfileCache.getInstance().getGender())
                ? R.drawable.default_avatar_male : R.drawable.default_avatar_female;
    }

    // 加载图片，使用默认图片作为占位图和错误图
    public static void loadImage(ImageView view, String url) {
        if (!isViewAlive(view)) {
            return;
        }
        // A null url leaves the view untouched, so no placeholder is shown either.
        if (url != null) {
            Object tag = view.getTag(com.talreren.common.R.id.image_url_tag);
            // The tag is only read here; an equal tagged URL counts as already loaded and avoids a
            // repeat request.
            if (!url.equals(tag)) {
                ZAImageLoader.getLoader()
                        .with(view.getContext())
                        .load(url)
                        .centerCrop()
                        .circle()
                        .placeholderRes(getDefaultImageRes())
                        .error(getDefaultImageRes())
                        .into(view);
            }
        }
    }

    // 加载图片，使用指定图片作为占位图和错误图
    public static void loadImageWithPlaceholder(ImageView view, String url, @DrawableRes int drawableRes) {
        if (!isViewAlive(view)) {
            return;
        }
        if (url != null) {
            Object tag = view.getTag(com.talreren.common.R.id.image_url_tag);
            if (!url.equals(tag)) {
                ZAImageLoader.getLoader()
                        .with(view.getContext())
                        .load(url)
                        .centerCrop()
                        .circle()
                        .placeholderRes(drawableRes)
                        .error(drawableRes)
                        .into(view);
            }
        }
    }

    // 判断View是否依然存活
    public static boolean isViewAlive(View view) {
        // Returns false for a null view, a null context, or an Activity context that is finishing
        // or destroyed; a non-Activity context, such as an application context, passes.
        if (view != null && view.getContext() != null
                && !(view.getContext() instanceof Activity && ((Activity) view.getContext()).isFinishing())
                && !(view.getContext() instanceof Activity
                && ((Activity) view.getContext()).isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
