/*
 * An LruCache of canvas drawers that releases each old drawer when it leaves the cache, whether
 * evicted, removed or replaced.
 */
package com.opensource.svgaplayer

import android.util.LruCache
import com.opensource.svgaplayer.drawer.SVGACanvasDrawer

open class SVGACanvasDrawerLruCache<K>(size: Int) : LruCache<K, SVGACanvasDrawer>(size) {
    override fun entryRemoved(
        evicted: Boolean,
        key: K,
        oldValue: SVGACanvasDrawer?,
        newValue: SVGACanvasDrawer?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        oldValue?.release()
    }
}
