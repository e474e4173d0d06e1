/*
 * Detects screen size changes per caller key by remembering the last width and height in dp for up
 * to ten keys in an LRU cache.
 */
package com.talreren.common.utils

import android.content.res.Configuration
import androidx.collection.LruCache

object WideScreenHelper {

    var sizeCache: LruCache<Int, Size> = LruCache(10)

    @JvmStatic
    fun updateSizeIfChanged(hashCode: Int, newConfig: Configuration): Boolean {
        // A key with no entry compares as 0x0, so its first call returns true unless the new size
        // is 0x0. A key evicted after ten other keys were stored is treated as new again.
        val size: Size? = sizeCache.get(hashCode)
        val width = size?.width ?: 0
        val height = size?.height ?: 0
        if (width == newConfig.screenWidthDp && height == newConfig.screenHeightDp) {
            return false
        }
        // Stores the new size so that the next call with the same configuration returns false.
        sizeCache.put(hashCode, Size(newConfig.screenWidthDp, newConfig.screenHeightDp))
        return true
    }

    class Size(val width: Int, val height: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Size) return false
            if (width != other.width) return false
            if (height != other.height) return false
            return true
        }

        /**
         * Example: Size(2, 3) hashes to 31 * 2 + 3 = 65.
         */
        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            return "Size(width=$width, height=$height)"
        }
    }
}
