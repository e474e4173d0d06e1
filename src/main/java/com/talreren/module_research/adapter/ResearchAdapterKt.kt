/*
 * Fills the three research row bindings from their entities and is called from the adapter's
 * onBindViewHolder. Picture rows set their image view to the screen width, with a height ratio
 * capped at 1.6. They load the first image either from an https URL or from a local file and draw
 * the result as the view's background. Text rows show a drawable chosen at random and cached on
 * the entity, and share cards show a cover at a fixed ratio. Layout sizes are set inside post
 * blocks, which run after the current bind returns.
 */
package com.talreren.module_research.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.lib.image.loader.target.BitmapTarget
import com.talreren.module_research.R
import com.talreren.module_research.databinding.ItemResearchPicBinding
import com.talreren.module_research.databinding.ItemResearchShareBinding
import com.talreren.module_research.databinding.ItemResearchTxtBinding
import com.talreren.module_research.entity.ResearchEntity
import com.talreren.module_research.entity.ResearchShareEntity
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Five text-row backgrounds. bindTxtItem picks an index from 0 until size, so any drawable added
 * here joins the choice.
 */
private var bgPicList = arrayListOf(
    R.drawable.bg_research_txt_1,
    R.drawable.bg_research_txt_2,
    R.drawable.bg_research_txt_3,
    R.drawable.bg_research_txt_4,
    R.drawable.bg_research_txt_5,
)

fun ItemResearchPicBinding.bindPicItem(entity: ResearchEntity, position: Int) {
    // The first row gets 19dp of top padding. Other rows reset it to zero because holders are
    // recycled between positions.
    if (position == 0) {
        root.setPadding(0, 19.dpToPx(), 0, 0)
    } else {
        root.setPadding(0, 0, 0, 0)
    }
    // Flags are hidden when null or empty. Otherwise the flag layout receives the list and
    // rebuilds its child views before it is shown.
    if (entity.userFlags.isNullOrEmpty()) {
        flagLayout.setGone()
    } else {
        flagLayout.setData(entity.userFlags)
        flagLayout.rebuildViews()
        flagLayout.setVisible()
    }
    titleText.text = entity.labelName
    subtitleText.text = entity.userLabelTip
    // An empty description hides the view rather than leaving a blank gap.
    if (!TextUtils.isEmpty(entity.text)) {
        descriptionText.text = entity.text
        descriptionText.setVisible()
    } else {
        descriptionText.setGone()
    }
    labelText.text = entity.nickname
    // The avatar is requested as a square crop sized to 48dp in pixels.
    ImageLoaderUtil.loadImage(
        coverImage, PhotoUrlUtils.getSquareCropUrl(
            entity.avatar, 48.dpToPx()
        )
    )
    // Only the first image is shown. When images is null, nothing below runs and the view keeps
    // whatever the last bind left on it.
    entity.images?.get(0)?.let { image ->
        iconImage.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
            // A zero width or height skips the resize, which avoids dividing by zero, and the view
            // keeps its current layout params.
            if (image.height * image.width != 0) {
                // Height-to-width ratio, capped at 1.6
                val percent = Ref.FloatRef().apply {
                    element = image.height.toFloat() / image.width.toFloat()
                }
                // For example, an 800x1600 image gives 2.0, which is clamped to 1.6, so on a
                // 1080px-wide screen the view becomes 1080x1728.
                if (percent.element > 1.6) {
                    percent.element = 1.6f
                }
                // The resize only happens when the params are ConstraintLayout ones; the posted
                // block reads the mutable ratio holder.
                post {
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        val params = layoutParams as ConstraintLayout.LayoutParams
                        params.width = DensityUtils.getScreenWidth(context)
                        params.height = (DensityUtils.getScreenWidth(context) * percent.element).toInt()
                        layoutParams = params
                    }
                }
            }
            // URLs starting with https load a thumbnail sized to the image width. Anything else is
            // treated as a local file path.
            if (image.imgUrl?.startsWith("https") == true) {
                // The placeholder stays as the background until the load finishes or fails.
                background = resources.getDrawable(R.drawable.bg_research_pic_placeholder)
                ZAImageLoader.getLoader().with(root.context).load(
                    PhotoUrlUtils.getThumbnailUrl(
                        image.imgUrl,
                        image.width
                    )
                ).intoTarget(iconImage, object : BitmapTarget {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    override fun onLoadFailed(e: Exception?) {
                        background = resources.getDrawable(R.drawable.bg_research_pic_placeholder)
                    }

                    override fun onResourceReady(resource: Bitmap?) {
                        val scaleRatio = if (resource == null) {
                            1f
                        } else {
                            resource.height / resource.width.toFloat()
                        }
                        // Bitmaps taller than 1.6 times their width are cropped around the centre
                        val finalBitmap = if (scaleRatio < 1.6) {
                            resource
                        } else {
                            // For example, a 500x1000 bitmap (ratio 2.0) is cropped from y = 100
                            // with height 800, which keeps the middle band.
                            Bitmap.createBitmap(
                                resource!!, 0, ((resource.height - resource.width * 1.6) / 2).toInt(),
                                resource.width, (resource.width * 1.6).toInt()
                            )
                        }
                        // The loaded bitmap replaces the placeholder as the view's background.
                        background = BitmapDrawable(resources, finalBitmap)
                    }
                })
            } else {
                background = resources.getDrawable(R.drawable.bg_research_pic_placeholder)
                // Same flow as the https branch, but it loads a File built from imgUrl and skips
                // the thumbnail URL.
                ZAImageLoader.getLoader().with(root.context).file(File(image.imgUrl)).intoTarget(
                    iconImage, object : BitmapTarget {
                        override fun onLoadFailed(e: Exception?) {
                            background = resources.getDrawable(R.drawable.bg_research_pic_placeholder)
                        }

                        override fun onResourceReady(resource: Bitmap?) {
                            val scaleRatio = if (resource == null) {
                                1f
                            } else {
                                resource.height / resource.width.toFloat()
                            }
                            val finalBitmap = if (scaleRatio < 1.6) {
                                resource
                            } else {
                                Bitmap.createBitmap(
                                    resource!!,
                                    0,
                                    ((resource.height - resource.width * 1.6) / 2).toInt(),
                                    resource.width,
                                    (resource.width * 1.6).toInt()
                                )
                            }
                            background = BitmapDrawable(resources, finalBitmap)
                        }
                    })
            }

        }
    }
}

fun ItemResearchShareBinding.bindShareItem(entity: ResearchShareEntity, position: Int) {
    // The share count is placed inside the fixed headline text.
    headlineText.text = "「 ${entity.shareNum}人分享了 」"
    hintText.text = entity.labelTip
    coverImage.post {
        if (coverImage.layoutParams is ConstraintLayout.LayoutParams) {
            val params = coverImage.layoutParams as ConstraintLayout.LayoutParams
            params.width = DensityUtils.getScreenWidth(coverImage.context)
            // The height is the screen width times 300/702. For example, 1080px wide gives 461px
            // after truncation.
            params.height = (DensityUtils.getScreenWidth(coverImage.context) / (702f / 300f)).toInt()
            coverImage.layoutParams = params
        }
    }
    // The loading and error states both show the same share placeholder.
    ZAImageLoader.getLoader().with(coverImage.context).load(entity.pushFastImg)
            .placeholderRes(R.drawable.bg_research_share_placeholder)
            .error(R.drawable.bg_research_share_placeholder).into(coverImage)
}

fun ItemResearchTxtBinding.bindTxtItem(entity: ResearchEntity, position: Int) {
    if (position == 0) {
        root.setPadding(0, 19.dpToPx(), 0, 0)
    } else {
        root.setPadding(0, 0, 0, 0)
    }
    if (entity.userFlags.isNullOrEmpty()) {
        flagLayout.setGone()
    } else {
        flagLayout.setData(entity.userFlags)
        flagLayout.rebuildViews()
        flagLayout.setVisible()
    }
    titleText.text = entity.labelName
    subtitleText.text = entity.userLabelTip
    // Unlike the picture row, the description is always set, even when empty, and is never hidden.
    descriptionText.text = entity.text
    labelText.text = entity.nickname
    // A background is picked at random once and then kept on the entity
    val randomIndex = Random.nextInt(0, bgPicList.size)
    if (entity.itemBgRes == 0) {
        entity.itemBgRes = bgPicList[randomIndex]
    }
    // The cached id keeps the same background when the row is recycled and rebound.
    iconImage.setBackgroundResource(entity.itemBgRes)
    iconImage.post {
        if (iconImage.layoutParams is ConstraintLayout.LayoutParams) {
            val params = iconImage.layoutParams as ConstraintLayout.LayoutParams
            params.width = DensityUtils.getScreenWidth(iconImage.context)
            // Uses the same 702:300 sizing as the share cover, so text rows and share cards have
            // equal image heights.
            params.height = (DensityUtils.getScreenWidth(iconImage.context) / (702f / 300f)).toInt()
            iconImage.layoutParams = params
        }
    }
    ImageLoaderUtil.loadImage(
        coverImage, PhotoUrlUtils.getSquareCropUrl(
            entity.avatar, 48.dpToPx()
        )
    )
}
