/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity. The SVGA file format is not decoded here, so an
 * entity has a nominal size and timing (SVGAParser.STAND_IN_*): its animation lasts one second.
 */
package com.opensource.svgaplayer

import com.opensource.svgaplayer.entities.SVGARect

class SVGAVideoEntity(
    var antiAlias: Boolean = true,
    val videoSize: SVGARect = SVGARect(0.0, 0.0, SVGAParser.STAND_IN_SIZE, SVGAParser.STAND_IN_SIZE),
    val FPS: Int = SVGAParser.STAND_IN_FPS,
    val frames: Int = SVGAParser.STAND_IN_FPS
)
