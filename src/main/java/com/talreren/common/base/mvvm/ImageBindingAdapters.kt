/*
 * Data-binding adapters that load a remote image into an ImageView through ZAImageLoader, driven
 * by XML attributes. loadImage passes the dp sizes to resizeUrl to get a crop URL, then builds one
 * request with placeholder, error drawable, corner, blur and border options. It attaches a
 * listener from createLoaderListener, which writes the loaded URL into the view's R.id.L tag on
 * success and clears it on error. loadImage returns early when the incoming url equals that tag.
 */
package com.talreren.common.base.mvvm

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.talreren.common.R
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.lib.image.loader.base.ImageLoaderListener

@Suppress("unused")
object ImageBindingAdapters {

    @JvmStatic
    fun toPixelSize(integer: Int?): Int {
        return integer?.dpToPx() ?: 0
    }

    /**
     * Chooses the crop box from the dp sizes. With both sizes it uses width by height; with only
     * one it uses a square of that side; with neither it returns the url unchanged. For example,
     * width 40 with no height asks for a 40dp by 40dp crop, converted to pixels.
     */
    @JvmStatic
    fun resizeUrl(
        url: String,
        width: Float?,
        height: Float?,
    ): String {
        return when {
            width != null && height != null ->
                PhotoUrlUtils.getCropUrl(url, width.dpToPx(), height.dpToPx())
            width != null && height == null ->
                PhotoUrlUtils.getCropUrl(url, width.dpToPx(), width.dpToPx())
            width == null && height != null ->
                PhotoUrlUtils.getCropUrl(url, height.dpToPx(), height.dpToPx())
            else -> {
                url
            }
        }
    }

    /**
     * The tag is written only on success. After a failure the tag is null, so a later call with
     * the same url loads again.
     */
    @JvmStatic
    fun createLoaderListener(target: ImageView, url: String): ImageLoaderListener = object : ImageLoaderListener {
        override fun onError(e: Exception?) {
            target.setTag(R.id.L, null)
        }

        override fun onSuccess() {
            target.setTag(R.id.L, url)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "loadImageUrl",
            "loadImageUrlWidth",
            "loadImageUrlHeight",
            "loadImageDefaultRes",
            "loadImageErrorRes",
            "loadImageNotUseDefaultRes",
            "loadImageNotUseErrorRes",
            "loadImageCropType",
            "loadImageIsCircle",
            "loadImageRoundRadius",
            "loadImageLeftTopRadius",
            "loadImageLeftBottomRadius",
            "loadImageRightTopRadius",
            "loadImageRightBottomRadius",
            "loadImageBlurRadius",
            "loadImageBorderColor",
            "loadImageBorderWidth",
        ],
        requireAll = false
    )
    /**
     * requireAll is false, so unbound attributes arrive as null, or as 0 for the non-null
     * cropType.
     */
    fun loadImage(
        imageView: ImageView,
        url: String?,
        urlWidth: Float?,
        urlHeight: Float?,
        defaultRes: Drawable?,
        errorRes: Drawable?,
        notUseDefaultRes: Boolean?,
        notUseErrorRes: Boolean?,
        cropType: Int,
        isCircle: Boolean?,
        roundedCornerRadius: Int?,
        leftTopRoundedCornerRadius: Int?,
        leftBottomRoundedCornerRadius: Int?,
        rightTopRoundedCornerRadius: Int?,
        rightBottomRoundedCornerRadius: Int?,
        blurRadius: Int?,
        borderColorRes: Int?,
        borderWidthRes: Int?,
    ) {
        if (!ImageLoaderUtil.canLoad(imageView)) return
        val tag = imageView.getTag(R.id.L)
        // A null url loads nothing and keeps the current image.
        if (url == null || url == tag) return
        val loadUrl = resizeUrl(url, urlWidth, urlHeight)
        val imageLoader = ZAImageLoader
            .getLoader()
            .with(imageView.context)
            .load(loadUrl)
            .sampleSize(if (cropType == 0) 5 else cropType)
        // The placeholder and error drawables fall back to shared app drawables unless the
        // matching notUse flag is true. A null flag counts as false.
        if (notUseDefaultRes != true) {
            imageLoader.placeholder(
                defaultRes ?: ContextCompat.getDrawable(imageView.context, R.drawable.k)
            )
        }
        if (notUseErrorRes != true) {
            imageLoader.errorDrawable(
                errorRes ?: ContextCompat.getDrawable(imageView.context, R.drawable.v)
            )
        }
        // When isCircle is true, only skipCache is applied here and no corner radius is set.
        if (isCircle == true) {
            imageLoader.skipCache()
        } else {
            // A single roundedCornerRadius replaces the four per-corner values. Otherwise each
            // corner gets its own radius, with unset corners at 0 px.
            if (roundedCornerRadius != null) {
                imageLoader.cornerRadius(roundedCornerRadius.dpToPx())
            } else {
                imageLoader.cornerRadii(
                    toPixelSize(leftTopRoundedCornerRadius),
                    toPixelSize(leftBottomRoundedCornerRadius),
                    toPixelSize(rightTopRoundedCornerRadius),
                    toPixelSize(rightBottomRoundedCornerRadius)
                )
            }
        }
        // The blur radius and border width are dp values converted to pixels. Each is applied only
        // when its attribute is bound.
        blurRadius?.let {
            imageLoader.blur(blurRadius.dpToPx())
        }

        borderWidthRes?.let {
            imageLoader.borderWidth(borderWidthRes.dpToPx())
        }

        borderColorRes?.let {
            imageLoader.placeholderColor(
                BaseApplication.getContext().resources.getColor(borderColorRes)
            )
        }

        // into starts the request for imageView, and the listener then updates the view's tag with
        // the result.
        imageLoader.listener(createLoaderListener(imageView, loadUrl)).into(imageView)
    }

}
