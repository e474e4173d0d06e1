/*
 * Shows one image from a MediaInfo argument in a LongPhotoView. initArguments must run before
 * onSetup, because both URLs are lazy reads of mediaInfo. A remote image loads a 120-pixel
 * thumbnail URL as a preview before the full image, while a local path skips the preview and gets
 * a file scheme. Tapping the inner scale view finishes the host activity.
 */
package com.talreren.business.media.preview.fragment

import android.net.Uri
import android.os.Bundle

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.talreren.business.R
import com.talreren.business.media.preview.entity.MediaInfo
import com.talreren.business.widget.longpic.LongPhotoView
import com.talreren.common.base.BasicFragment
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.log.LogUtils

/**
 * 图片Fragment
 */
class PhotoPreviewFragment : BasicFragment() {
    private val tag = "PhotoPreviewFragment"
    private lateinit var mediaInfo: MediaInfo
    /**
     * Only URLs starting with http are resized; a local path passes through unchanged and equals
     * photoUrl.
     */
    private val lowReqUrLazy = lazy {
        resizeUrl(mediaInfo.photoURL,120)
    }
    private val lowReqUrl: String by lowReqUrLazy
    private val photoUrlLazy = lazy {
        mediaInfo.photoURL
    }
    private val photoUrl: String by photoUrlLazy

    override fun getLayout(): Int {
        return R.layout.fragment_photo_preview
    }

    override fun onSetup() {
        LogUtils.debug(tag, "lowReqUrl=$lowReqUrl,photoUrl=$photoUrl")
        if (isHttpUri(Uri.parse(photoUrl))) {
            requireView().findViewById<LongPhotoView>(R.id.long_photo_view)
                .setImageUris(toUri(lowReqUrl), toUri(photoUrl))
        } else {
            requireView().findViewById<LongPhotoView>(R.id.long_photo_view)
                .setImageUris(null, toUri(photoUrl))
        }
        // 单击图片退出页面
        requireView().findViewById<LongPhotoView>(R.id.long_photo_view).findViewById<SubsamplingScaleImageView>(R.id.scale_image_view)
            .setOnClickListener { activity?.finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.debug(tag, "[onDestroyView]")
    }

    override fun initArguments(bundle: Bundle?) {
        // The non-null cast throws if the argument is missing or is not a MediaInfo.
        mediaInfo = arguments?.getSerializable(ARGS_MEDIA_INFO) as MediaInfo
    }
    private fun toUri(url: String): Uri {
        var uri = Uri.parse(url)
        if (!isHttpUri(uri)) {
            // Any value without an http or https scheme is treated as a file path and wrapped in a
            // file-scheme Uri with the path unchanged.
            uri = Uri.Builder().scheme("file").path(url).build()
        }
        return uri
    }

    private fun isHttpUri(uri: Uri?): Boolean {
        val scheme = uri?.scheme
        return "http" == scheme || "https" == scheme
    }

    private fun resizeUrl(url: String, widthHeight: Int): String {
        var sizeUrl = url
        // This prefix test also matches https, so secure URLs are resized too.
        if (url.startsWith("http")) {
            sizeUrl = PhotoUrlUtils.getAutoOrientThumbnailUrl(url, widthHeight)
        }
        return sizeUrl
    }

    companion object {
        private const val ARGS_MEDIA_INFO = "media_info"
    }
}
