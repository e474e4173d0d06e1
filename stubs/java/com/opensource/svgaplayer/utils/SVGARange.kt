/*
 * Stand-in for SVGAPlayer's SVGARange: the frames to play, from location, length frames long.
 */
package com.opensource.svgaplayer.utils

data class SVGARange(val location: Int, val length: Int)
