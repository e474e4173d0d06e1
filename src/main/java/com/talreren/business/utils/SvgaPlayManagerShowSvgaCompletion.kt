/*
 * A reusable parse completion that turns a decoded entity into a drawable sized at density divided
 * by 3. It stores the entity in the given SvgaPlayManager's cache under key, then calls the
 * callback.
 */
package com.talreren.business.utils

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.talreren.common.application.BaseApplication

class SvgaPlayManagerShowSvgaCompletion : SVGAParser.ParseCompletion {
    var callback: SvgaPlayManager.DecorateSvgaCallback? = null
    /**
     * key and manager must be set before the parser completes, or onComplete throws
     * UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var manager: SvgaPlayManager
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        val realWidth = videoItem.videoSize.width * BaseApplication.getContext().resources.displayMetrics.density / 3
        val realHeight = videoItem.videoSize.height * BaseApplication.getContext().resources.displayMetrics.density / 3
        manager.cache.put(key, videoItem)
        callback?.onSvgaReady(drawable, realWidth.toInt(), realHeight.toInt())
    }

    override fun onError() {}
}
