/*
 * Decodes SVGA animations from app assets with a shared SVGAParser and reports a drawable sized at
 * video size times density divided by 3. Parse errors are dropped, so callers hear nothing when
 * decoding fails. The cache is internal so that SvgaPlayManagerShowSvgaCompletion can store
 * decoded entities by key; this class itself never reads it.
 */
package com.talreren.business.utils

import android.text.TextUtils
import androidx.collection.LruCache
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.talreren.common.application.BaseApplication

class SvgaPlayManager private constructor() {
    private val parser: SVGAParser = SVGAParser(BaseApplication.getContext())
    internal val cache = LruCache<String, SVGAVideoEntity>(15)

    fun showAssetSvga(svgaName: String, callback: DecorateSvgaCallback?) {
        if (TextUtils.isEmpty(svgaName)) {
            return
        }
        try {
            parser.decodeFromAssets(
                svgaName,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        val realWidth = videoItem.videoSize.width * BaseApplication.getContext().resources.displayMetrics.density / 3
                        val realHeight = videoItem.videoSize.height * BaseApplication.getContext().resources.displayMetrics.density / 3
                        callback?.onSvgaReady(drawable, realWidth.toInt(), realHeight.toInt())
                    }
                    // Parse failures stop here without telling the callback, whose interface has
                    // no error method.
                    override fun onError() {
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private object DecorateSvgHolder {
        val instance = SvgaPlayManager()
    }

    interface DecorateSvgaCallback {
        fun onSvgaReady(drawable: SVGADrawable, width: Int, height: Int)
    }

    companion object {
        val instance: SvgaPlayManager = DecorateSvgHolder.instance
    }
}
