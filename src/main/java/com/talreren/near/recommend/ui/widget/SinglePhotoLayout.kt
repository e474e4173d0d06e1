/*
 * Shows one photo in a card with 8dp clipped corners. bindPhoto records the shared-element pair
 * and sets a throttled click that opens the preview with a one-item list. It then sizes the image
 * view from the photo's dimensions and loads a cropped image, plus an optional label tag.
 * setImageSize must run before the load, because the load reads displayWidth and displayHeight.
 * The next bind overwrites pairs and the click listener.
 */
package com.talreren.near.recommend.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import com.talreren.base.util.DensityUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.R
import com.talreren.business.constants.BusinessConstants
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.business.entity.profile.MultiAspectPhotoPreviewInfo
import com.talreren.business.iprovider.IMultiAspectPhotoPreViewProvider
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.recommend.databinding.ItemSinglePhotoBinding

class SinglePhotoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ItemSinglePhotoBinding
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * These are written by setImageSize. When the dimensions are invalid they keep their previous
     * values, which start at 0.
     */
    private var displayWidth = 0
    private var displayHeight = 0

    init {
        binding = ItemSinglePhotoBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * Rounds the outline and clips the children to it, which gives the photo its 8dp corners.
     */
    fun initView() {
        setCornerRadius(8.dpToFloat())
        clipToOutline = true
    }

    fun setImageSize(width: Int, height: Int) {
        // A missing or non-positive dimension hides the whole view and leaves the display size
        // unchanged.
        if (width <= 0 || height <= 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        imageWidth = width
        imageHeight = height
        // Caps the height/width ratio at 1.6. For example, a 1000x2000 photo has ratio 2.0, which
        // is capped to 1.6. On a 1080px screen at 3x density, the width is 1080 - 168 = 912px and
        // the height is 1459px.
        val ratio = height.toFloat() / width
        val normalizedRatio = if (ratio > 1.6f) 1.6f else ratio
        binding.let {
            val params = it.ivImg1.layoutParams as LayoutParams
            val availableWidth = DensityUtils.getScreenWidth(context) - 56.dpToPx()
            params.width = availableWidth
            params.height = (availableWidth * normalizedRatio).toInt()
            displayWidth = availableWidth
            displayHeight = params.height
            it.ivImg1.layoutParams = params
        }
    }

    var pairs = arrayListOf<Pair<View, String>>()

    fun bindPhoto(photoInfo: FilePhotoInfo?) {
        // The view is made visible first, and setImageSize may hide it again when the dimensions
        // are invalid.
        visibility = VISIBLE
        pairs.clear()
        binding.ivImg1.let {
            pairs.add(Pair.create(it, BusinessConstants.mediaPreviewShare + photoInfo?.url))
        }
        ViewsUtil.setOnThrottledClickListener(this) {
            val photos = mutableListOf<FilePhotoInfo?>()
            photos.add(photoInfo)
            val info = MultiAspectPhotoPreviewInfo()
            // A null photoInfo leaves the preview with an empty list.
            info.setPhotos(photos.filterNotNull())
                .setCurrentPosition(0)
                .setShouldTransition(true)
            val provider = RouterManager.getRouteObject("/provider/IMultiAspectPhotoPreViewProvider") as IMultiAspectPhotoPreViewProvider?
            provider?.showPreview(context, info)
        }
        setImageSize(photoInfo?.width ?: 0, photoInfo?.height ?: 0)
        val photoUrl = photoInfo?.url ?: ""
        // When canLoadImage returns false, both the image and the tag are left as the previous
        // bind set them.
        if (ImageLoaderUtil.canLoadImage(this)) {
            // The crop URL and the override use the same display size, so the decoded bitmap
            // matches the laid-out view.
            ZAImageLoader.getLoader().with(context).load(PhotoUrlUtils.getCropUrl(photoUrl, displayWidth, displayHeight))
                .override(displayWidth, displayHeight)
                .placeholderRes(R.drawable.g)
                .error(R.drawable.g)
                .crossFade()
                .into(binding.ivImg1)

            // The tag row shows only when labelName is non-empty, with a 20dp thumbnail of
            // labelImg as its icon.
            if (!TextUtils.isEmpty(photoInfo?.labelName)) {
                binding.textView4.text = photoInfo?.displayLabelName
                binding.tagLayout.setVisible()
                ImageLoaderUtil.loadImage(
                    binding.ivImg2,
                    PhotoUrlUtils.getAutoOrientThumbnailUrl(photoInfo?.labelImg, 20.dpToPx()),
                    R.drawable.g
                )
            } else {
                binding.tagLayout.setGone()
            }
        }
    }
}
