/*
 * Shows exactly three photos as one large image and two smaller square ones, and hides itself for
 * any other count. bindPhotos is the only entry point. It stores the list and resets the shared
 * pairs list. Then, if ImageLoaderUtil.canLoad allows it, it loads each photo into a fixed view by
 * index, shows or hides that photo's label tag, records a view and name pair, and sets a click
 * that opens the multi-aspect preview at that index. Image sizes are computed once at construction
 * from the screen width, so they do not follow later width changes.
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
import com.talreren.business.R
import com.talreren.business.constants.BusinessConstants
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.business.entity.profile.MultiAspectPhotoPreviewInfo
import com.talreren.business.iprovider.IMultiAspectPhotoPreViewProvider
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.recommend.databinding.ItemTriplePhotoBinding

/**
 * 3张照片的布局
 */
class TriplePhotoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 照片
     */
    private var photos: List<FilePhotoInfo>? = null

    /**
     * 大图的宽度
     */
    private var bigWidth = (DensityUtils.getScreenWidth(context) - dpToPx(60)) / 7 * 4

    /**
     * 小图的宽度
     */
    private var smallWidth = (DensityUtils.getScreenWidth(context) - dpToPx(60)) / 7 * 3

    /**
     * 大图的高度
     */
    private var bigHeight = smallWidth * 2 + dpToPx(4)

    /**
     * 小图的高度
     */
    private var smallHeight = smallWidth

    /**
     * Inflating with attachToRoot true adds the item layout as this view's child, and its views
     * are then reached through binding.
     */
    private val binding = ItemTriplePhotoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Public list of (image view, name) pairs, one per photo in index order. It is rebuilt on each
     * bindPhotos call and stays empty when the count is not three or when loading is not allowed.
     */
    var pairs = ArrayList<Pair<View?, String?>>()

    /**
     * 绑定照片
     */
    fun bindPhotos(photos: List<FilePhotoInfo>?) {
        this.photos = photos
        // Cleared before the count check, so pairs from a previous bind never remain in the list
        // when this call hides the layout.
        pairs.clear()
        // A null list counts as zero photos.
        val size = photos?.size ?: 0
        // 只有正好3张照片时才显示
        if (size != 3) {
            // Any count other than three, including null or empty, hides the whole layout. Images
            // and handlers from an earlier bind stay on the hidden views.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // When canLoad returns false, the layout becomes visible but nothing is loaded. No labels
        // change, no pairs are added and no click handlers are set in this call.
        if (ImageLoaderUtil.canLoad(this)) {
            photos?.forEachIndexed { index, filePhotoInfo ->
                val url = filePhotoInfo?.url
                // Each index maps to a fixed set of views: 0 to ivImg4, textView4, ivImg1 and
                // tagLayout1; 1 to squareImage1, textView5, ivImg2 and tagLayout2; 2 to
                // squareImage2, textView6, ivImg3 and tagLayout3.
                when (index) {
                    0 -> {
                        // Index 0 gets the large crop. The sizes split the screen width minus
                        // dpToPx(60) in a 4:3 ratio after integer division. For example, a 1080 px
                        // screen with dpToPx(60)=180 gives 900/7=128, so bigWidth is 512 and
                        // smallWidth is 384; with dpToPx(4)=12, bigHeight is 384*2+12=780.
                        ZAImageLoader.getLoader().with(context)
                            .load(PhotoUrlUtils.getCropUrl(filePhotoInfo?.url, bigWidth, bigHeight))
                            .override(bigWidth, bigHeight)
                            .cornerRadii(dpToPx(8), dpToPx(8), 0, 0)
                            .placeholderRes(R.drawable.photo_placeholder)
                            .error(R.drawable.photo_placeholder)
                            .crossFade()
                            .into(binding.ivImg4)
                        // The tag is shown when labelName is non-empty, but the text it shows is
                        // displayLabelName. The icon is a 20 dp thumbnail of labelImg.
                        if (!TextUtils.isEmpty(filePhotoInfo?.labelName)) {
                            binding.textView4.setText(filePhotoInfo?.displayLabelName)
                            ImageLoaderUtil.loadImage(
                                binding.ivImg1,
                                PhotoUrlUtils.getAutoOrientThumbnailUrl(filePhotoInfo?.labelImg, dpToPx(20)),
                                R.drawable.photo_placeholder
                            )
                            binding.tagLayout1.setVisible()
                        } else {
                            binding.tagLayout1.setGone()
                        }
                        // The name joins BusinessConstants.mediaPreviewShare with the photo's url,
                        // so two photos with the same url get equal names.
                        pairs.add(Pair.create(binding.ivImg4, BusinessConstants.mediaPreviewShare + url))
                        //跳转预览页
                        binding.ivImg4.throttleClick {
                            // Opens the preview with the whole stored list at position 0 and
                            // transition enabled. If the router returns null, the ?. call makes
                            // the tap do nothing.
                            val previewInfo = MultiAspectPhotoPreviewInfo()
                            previewInfo
                                .setPhotos(this@TriplePhotoLayout.photos)
                                .setCurrentPosition(0)
                                .setShouldTransition(true)
                            (RouterManager.getRouteObject("/provider/IMultiAspectPhotoPreViewProvider") as IMultiAspectPhotoPreViewProvider?)
                                ?.showPreview(context, previewInfo)
                        }
                    }
                    1 -> {
                        // Indexes 1 and 2 use a square crop of smallWidth with an override size of
                        // smallWidth by smallHeight, which are equal. Their first two corner radii
                        // are zero and the last two are 8 dp, the reverse of index 0.
                        ZAImageLoader.getLoader().with(context)
                            .load(PhotoUrlUtils.getSquareCropUrl(filePhotoInfo?.url, smallWidth))
                            .override(smallWidth, smallHeight)
                            .cornerRadii(
                                0,
                                0,
                                dpToPx(8),
                                dpToPx(8)
                            )
                            .placeholderRes(R.drawable.photo_placeholder)
                            .error(R.drawable.photo_placeholder)
                            .crossFade()
                            .into(binding.squareImage1)
                        if (!TextUtils.isEmpty(filePhotoInfo?.labelName)) {
                            binding.textView5.setText(filePhotoInfo?.displayLabelName)
                            ImageLoaderUtil.loadImage(
                                binding.ivImg2,
                                PhotoUrlUtils.getAutoOrientThumbnailUrl(filePhotoInfo?.labelImg, dpToPx(20)),
                                R.drawable.photo_placeholder
                            )
                            binding.tagLayout2.setVisible()
                        } else {
                            binding.tagLayout2.setGone()
                        }
                        // Added after index 0's pair, so the list order matches photo order.
                        pairs.add(Pair.create(binding.squareImage1, BusinessConstants.mediaPreviewShare + url))
                        //跳转预览页
                        binding.squareImage1.throttleClick {
                            // Same preview call as index 0, but it starts at position 1.
                            val previewInfo = MultiAspectPhotoPreviewInfo()
                            previewInfo
                                .setPhotos(this@TriplePhotoLayout.photos)
                                .setCurrentPosition(1)
                                .setShouldTransition(true)
                            (RouterManager.getRouteObject("/provider/IMultiAspectPhotoPreViewProvider") as IMultiAspectPhotoPreViewProvider?)
                                ?.showPreview(context, previewInfo)
                        }
                    }
                    2 -> {
                        // Same loading and corner radii as index 1, but into squareImage2.
                        ZAImageLoader.getLoader().with(context)
                            .load(PhotoUrlUtils.getSquareCropUrl(filePhotoInfo?.url, smallWidth))
                            .override(smallWidth, smallHeight)
                            .cornerRadii(
                                0,
                                0,
                                dpToPx(8),
                                dpToPx(8)
                            )
                            .placeholderRes(R.drawable.photo_placeholder)
                            .error(R.drawable.photo_placeholder)
                            .crossFade()
                            .into(binding.squareImage2)
                        if (!TextUtils.isEmpty(filePhotoInfo?.labelName)) {
                            binding.textView6.setText(filePhotoInfo?.displayLabelName)
                            ImageLoaderUtil.loadImage(
                                binding.ivImg3,
                                PhotoUrlUtils.getAutoOrientThumbnailUrl(filePhotoInfo?.labelImg, dpToPx(20)),
                                R.drawable.photo_placeholder
                            )
                            binding.tagLayout3.setVisible()
                        } else {
                            binding.tagLayout3.setGone()
                        }
                        pairs.add(Pair.create(binding.squareImage2, BusinessConstants.mediaPreviewShare + url))
                        //跳转预览页
                        binding.squareImage2.throttleClick {
                            // Same preview call, starting at position 2.
                            val previewInfo = MultiAspectPhotoPreviewInfo()
                            previewInfo
                                .setPhotos(this@TriplePhotoLayout.photos)
                                .setCurrentPosition(2)
                                .setShouldTransition(true)
                            (RouterManager.getRouteObject("/provider/IMultiAspectPhotoPreViewProvider") as IMultiAspectPhotoPreViewProvider?)
                                ?.showPreview(context, previewInfo)
                        }
                    }

                }
            }
        }
    }
}
