/*
 * Stand-in for SVGAPlayer's SVGARect: a video's frame rectangle.
 */
package com.opensource.svgaplayer.entities

data class SVGARect(val x: Double, val y: Double, val width: Double, val height: Double)
