package com.talreren.common.utils

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.talreren.common.R
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.ext.dpToPx
import com.talreren.lib.image.loader.ZAImageLoader

/**
 * Shortcuts over ZAImageLoader for the app's usual image views: plain, avatar (default by gender),
 * locked (blurred) avatar, icons, tag images and rounded corners. Radii are given in dp.
 */
object ImageLoaderUtil {

    /**
     * A view can take an image while it has a context whose Activity is neither finishing nor
     * destroyed.
     */
    @JvmStatic
    fun canLoad(view: View?): Boolean {
        val context = view?.context ?: return false
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }

    @JvmStatic
    fun canLoadImage(view: View?): Boolean = canLoad(view)

    @JvmStatic
    @JvmOverloads
    fun loadImage(view: ImageView?, url: String?, @DrawableRes placeholderRes: Int = R.drawable.k) {
        if (view == null || !canLoad(view)) return
        ZAImageLoader.getLoader().with(view.context).load(url.orEmpty())
            .centerCrop()
            .placeholderRes(placeholderRes)
            .error(placeholderRes)
            .into(view)
    }

    @JvmStatic
    fun loadImageWithPlaceholder(view: ImageView, url: String?, @DrawableRes placeholderRes: Int) =
        loadImage(view, url, placeholderRes)

    @JvmStatic
    fun displayImage(view: ImageView, url: String?, @DrawableRes placeholderRes: Int) =
        loadImage(view, url, placeholderRes)

    @JvmStatic
    fun loadTagImage(view: ImageView, url: String?, @DrawableRes placeholderRes: Int) {
        if (!canLoad(view)) return
        // Tag images keep their own shape: no crop.
        ZAImageLoader.getLoader().with(view.context).load(url.orEmpty())
            .placeholderRes(placeholderRes)
            .error(placeholderRes)
            .into(view)
    }

    @JvmStatic
    fun showImage(view: ImageView, url: String?) = loadImage(view, url)

    /** Icons and emoji: the image as it is, without placeholder or crop. */
    @JvmStatic
    fun loadIcon(view: ImageView, url: String?) {
        if (!canLoad(view)) return
        ZAImageLoader.getLoader().with(view.context).load(url.orEmpty()).into(view)
    }

    @JvmStatic
    fun loadUrlImage(view: ImageView, url: String?) = loadIcon(view, url)

    @JvmStatic
    fun loadOriginalUrl(view: ImageView, url: String?) = loadIcon(view, url)

    /**
     * Round avatar; while it loads or when it fails the default avatar of the gender shows, or
     * placeholderRes when one is given (not 0).
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(view: ImageView?, url: String?, gender: Int = 0, @DrawableRes placeholderRes: Int = 0) {
        if (view == null || !canLoad(view)) return
        val res = if (placeholderRes != 0) placeholderRes else defaultAvatarRes(gender)
        ZAImageLoader.getLoader().with(view.context).load(url.orEmpty())
            .centerCrop()
            .circle()
            .placeholderRes(res)
            .error(res)
            .into(view)
    }

    /** Avatar of someone not unlocked yet: round and blurred. */
    @JvmStatic
    fun loadLockedAvatar(view: ImageView, url: String?) {
        if (!canLoad(view)) return
        ZAImageLoader.getLoader().with(view.context).load(url.orEmpty())
            .centerCrop()
            .circle()
            .blur(25)
            .placeholderRes(R.drawable.k)
            .into(view)
    }

    @JvmStatic
    fun loadRoundImage(view: ImageView?, url: String?, radiusDp: Float) {
        if (view == null || !canLoad(view)) return
        ZAImageLoader.getLoader().with(view.context).load(url.orEmpty())
            .centerCrop()
            .cornerRadius(radiusDp.dpToPx())
            .placeholderRes(R.drawable.k)
            .error(R.drawable.k)
            .into(view)
    }

    @JvmStatic
    fun loadRoundedCornerImage(view: ImageView?, url: String?, radiusDp: Float) =
        loadRoundImage(view, url, radiusDp)

    /** Corners in the loader's order: top left, top right, bottom right, bottom left. */
    @JvmStatic
    fun loadRoundCornerImage(
        view: ImageView, url: String?,
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    ) {
        if (!canLoad(view)) return
        ZAImageLoader.getLoader().with(view.context).load(url.orEmpty())
            .centerCrop()
            .cornerRadii(topLeft.dpToPx(), topRight.dpToPx(), bottomRight.dpToPx(), bottomLeft.dpToPx())
            .placeholderRes(R.drawable.k)
            .error(R.drawable.k)
            .into(view)
    }

    /** Frees the loader's memory cache (logout). */
    @JvmStatic
    fun clearMemory() {
        Glide.get(BaseApplication.getContext()).clearMemory()
    }

    @JvmStatic
    fun defaultAvatarRes(gender: Int): Int =
        if (GenderUtils.isMale(gender)) R.drawable.default_avatar_male else R.drawable.default_avatar_female
}
