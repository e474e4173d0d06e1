/*
 * Frees decoded bitmap caches by recycling every bitmap that is not already recycled and then
 * emptying the map; also holds a debug flag and logging entry points.
 */
package com.opensource.svgaplayer.utils

import android.graphics.Bitmap
import java.util.AbstractMap

internal object SVGAUtils {

    @JvmStatic
    var debug = false

    /**
     * 回收解码Bitmap cache
     * @param bitmapMap Bitmap 缓存，为空时不处理
     */
    fun releaseBitmapMap(bitmapMap: Map<String, Bitmap>?) {
        // A null map is a no-op; bitmaps are recycled before the map is cleared because clearing
        // first would drop the references needed to reach them.
        bitmapMap?.let { map ->
            for ((_, bitmap) in map) {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            // Read-only maps that match neither type keep their entries, though their bitmaps are
            // already recycled.
            if (map is MutableMap) {
                map.clear()
            } else if (map is AbstractMap) {
                map.clear()
            }
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
    }

}
