/*
 * Decodes SVGA animations through one shared SVGAParser and passes the caller an SVGADrawable plus
 * a pixel size, which is the video size times screen density divided by a divisor. Asset names
 * take a divisor chosen by the caller. showSvga takes a local path or a URL, always divides by 3,
 * and keeps decoded entities in a 15-entry LRU cache keyed by that string, so a repeat call skips
 * decoding. The holder object builds the single instance, and callers reach it through
 * sharedInstance.
 */
package com.talreren.business.utils

import android.text.TextUtils
import androidx.collection.LruCache
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.talreren.common.application.BaseApplication
import java.io.File
import java.io.FileInputStream
import java.net.URL

class DecorateSvgManager private constructor() {
    private val parser: SVGAParser = SVGAParser(BaseApplication.getContext())
    private val cache = LruCache<String, SVGAVideoEntity>(15)

    /**
     * Uses a divisor of 2, so assets come out at half the density-scaled size.
     */
    fun showAssetSvga(svgaName: String, callback: DecorateSvgaCallback?){
        showAssetSvgaScaled(svgaName, callback, 2)
    }

    /**
     * Width is truncated from videoSize.width × density / sampleRatio: a 300-wide animation on a
     * density-3 screen with ratio 2 gives 450. An empty name or a ratio of zero or below returns
     * at once, and no callback is called.
     */
    fun showAssetSvgaScaled(svgaName: String, callback: DecorateSvgaCallback?, sampleRatio: Int) {
        if (TextUtils.isEmpty(svgaName) || sampleRatio <= 0) {
            return
        }
        try {
            parser.decodeFromAssets(
                svgaName,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        val realWidth = videoItem.videoSize.width * BaseApplication.getContext().resources.displayMetrics.density / sampleRatio
                        val realHeight = videoItem.videoSize.height * BaseApplication.getContext().resources.displayMetrics.density / sampleRatio
                        callback?.onSvgaReady(
                            drawable,
                            realWidth.toInt(),
                            realHeight.toInt()
                        )
                    }
                    override fun onError() {
                        callback?.onError()
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSvga(key: String?, callback: DecorateSvgaCallback?) {
        if (TextUtils.isEmpty(key)) {
            return
        }

        // key is non-empty here, so the !! cannot fail. A cache hit builds a new drawable from the
        // stored entity and returns without decoding.
        val cacheEntity = cache[key!!]
        if (cacheEntity != null) {
            val drawable = SVGADrawable(cacheEntity)
            val realWidth = cacheEntity.videoSize.width * BaseApplication.getContext().resources.displayMetrics.density / 3
            val realHeight = cacheEntity.videoSize.height * BaseApplication.getContext().resources.displayMetrics.density / 3
            callback?.onSvgaReady(drawable, realWidth.toInt(), realHeight.toInt())
            return
        }

        val file = File(key)
        try {
            val completionBlock = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    val realWidth = videoItem.videoSize.width * BaseApplication.getContext().resources.displayMetrics.density / 3
                    val realHeight = videoItem.videoSize.height * BaseApplication.getContext().resources.displayMetrics.density / 3
                    // The entity is stored before the callback runs, so a callback that calls
                    // showSvga again with the same key takes the cached branch.
                    cache.put(key, videoItem)
                    callback?.onSvgaReady(drawable, realWidth.toInt(), realHeight.toInt())
                }

                override fun onError() {
                    callback?.onError()
                }
            }

            // A local file path is decoded from disk, anything else is treated as a URL
            if (file.exists()) {
                val `is` = FileInputStream(file)
                parser.decodeFromInputStream(`is`, "1", completionBlock, true)
            } else {
                parser.decodeFromURL(URL(key), completionBlock)
            }
        } catch (e: Exception) {
            // A key that is neither an existing file nor a valid URL throws MalformedURLException
            // at URL(key). It is only printed here, and the callback gets neither onSvgaReady nor
            // onError.
            e.printStackTrace()
        }
    }

    private object DecorateSvgHolder {
        val instance = DecorateSvgManager()
    }

    interface DecorateSvgaCallback {
        fun onSvgaReady(drawable: SVGADrawable, width: Int, height: Int)
        fun onError()
    }

    companion object {
        @JvmStatic
        val sharedInstance: DecorateSvgManager = DecorateSvgHolder.instance
    }
}
