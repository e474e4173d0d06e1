/*
 * Stand-in for SVGAPlayer's SVGACanvasDrawer (draws an entity's frames on a canvas). Nothing is
 * drawn here, so it holds no bitmaps to release.
 */
package com.opensource.svgaplayer.drawer

import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity

class SVGACanvasDrawer(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) {
    fun release() {
    }
}
