/*
 * Stand-in for SVGAPlayer's SVGAParser. The SVGA format (zipped protobuf) is not decoded here: a
 * source is read in full (asset, stream or URL) and, when it could be read, the completion gets a
 * nominal SVGAVideoEntity; an unreadable source gets onError. Completions run on the main thread.
 */
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream
import java.net.URL

class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    private val context: Context? = context?.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        SVGAThreadPool.execute {
            val ok = try {
                val assets = context?.assets ?: throw IllegalStateException("no context")
                assets.open(name).use { it.readBytes().isNotEmpty() }
            } catch (e: Exception) {
                false
            }
            complete(ok, callback)
        }
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        SVGAThreadPool.execute {
            val ok = try {
                url.openStream().use { it.readBytes().isNotEmpty() }
            } catch (e: Exception) {
                false
            }
            complete(ok, callback)
        }
    }

    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false
    ) {
        SVGAThreadPool.execute {
            val ok = try {
                inputStream.readBytes().isNotEmpty()
            } catch (e: Exception) {
                false
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close()
                    } catch (e: Exception) {
                    }
                }
            }
            complete(ok, callback)
        }
    }

    fun parse(assetsName: String, callback: ParseCompletion?) = decodeFromAssets(assetsName, callback)

    fun parse(url: URL, callback: ParseCompletion?) = decodeFromURL(url, callback)

    private fun complete(ok: Boolean, callback: ParseCompletion?) {
        mainHandler.post {
            if (ok) callback?.onComplete(SVGAVideoEntity()) else callback?.onError()
        }
    }

    companion object {
        /** Nominal size of a stand-in video, in points. */
        const val STAND_IN_SIZE = 100.0

        /** Frames per second of a stand-in video; it has this many frames (one second). */
        const val STAND_IN_FPS = 20
    }
}
