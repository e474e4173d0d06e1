/*
 * Shows one photo from the preview pager, along with an optional label row, and closes the host
 * activity when tapped. initViews reads the photo from the arguments, and initData then loads the
 * image at a size capped to the screen width and fills in the label. getPreviewView exposes the
 * large image view that the activity uses as the shared-element target.
 */
package com.talreren.near.mine.multiaspect

import android.text.TextUtils
import android.view.View
import com.talreren.base.mvvm.fragment.BaseBindingFragment
import com.talreren.business.entity.profile.FilePhotoInfo
import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.throttleClick
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.lib.image.loader.base.IImageLoader
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.FragmentMultiaspectPhotoPreviewBinding

class MultiaspectPhotoPreviewFragment : BaseBindingFragment<FragmentMultiaspectPhotoPreviewBinding>() {

    private var photoInfo: FilePhotoInfo? = null

    private var pageUrl: String? = null
    private var aspectRatio: Float = 1f

    /**
     * Called by the activity's enter callback, so it returns the same view the photo is loaded
     * into.
     */
    fun getPreviewView(): View {
        return mBinding.image2
    }

    override fun getLayoutId(): Int = R.layout.fragment_multiaspect_photo_preview

    override fun initViews() {
        arguments?.let {
            photoInfo = it.getSerializable("data") as FilePhotoInfo?
            it.getInt("height")
        }
        // A missing url becomes an empty string, so the loader is never given null.
        pageUrl = photoInfo?.url ?: ""
    }

    override fun initData() {
        // The ratio is only computed when neither dimension is 0. Otherwise it stays 1, which
        // avoids dividing by zero.
        if (!(photoInfo?.height == 0 || photoInfo?.width == 0)) {
            if (photoInfo?.width != null) {
                aspectRatio = (photoInfo?.width ?: 0) / (photoInfo?.height ?: 0).toFloat()
            }
        }

        var secondImageWidth = photoInfo?.width ?: 0
        var secondImageHeight = photoInfo?.height ?: 0

        // Photos wider than the screen are scaled down and keep their ratio. For example, with
        // 2160×1080 on a 1080-px screen, the ratio is 2.0, so the image loads at 1080×540.
        // Narrower photos load at their own size.
        if ((photoInfo?.width ?: 0) > DensityUtils.getScreenWidth(context)) {
            secondImageWidth = DensityUtils.getScreenWidth(context)
            secondImageHeight = (secondImageWidth / aspectRatio).toInt()
        }

        val loader: IImageLoader =
            ZAImageLoader.getLoader().with(context).load(pageUrl).override(secondImageWidth, secondImageHeight)
        loader.placeholderRes(com.talreren.business.R.drawable.photo_placeholder)
            .error(com.talreren.business.R.drawable.photo_placeholder)
            .into(mBinding.image2)

        // The label row is only shown when a label name is present. It displays a label icon
        // loaded as a 24 dp thumbnail.
        if (!TextUtils.isEmpty(photoInfo?.labelName)) {
            mBinding.tvPreviewDesc.text = photoInfo?.displayLabelName
            ImageLoaderUtil.loadImage(
                mBinding.image1,
                PhotoUrlUtils.getThumbnailUrl(photoInfo?.labelImg, 24.dpToPx()),
                com.talreren.near.mine.R.drawable.label_icon_placeholder
            )
            mBinding.llBtnLayout.setVisible()
        } else {
            mBinding.llBtnLayout.setGone()
        }
    }

    override fun loadData() {
        // Tapping either the background or the image closes the whole preview activity, which
        // plays the return transition.
        mBinding.clRoot.throttleClick {
            activity?.finish()
        }
        mBinding.image2.throttleClick {
            activity?.finish()
        }
    }
}
