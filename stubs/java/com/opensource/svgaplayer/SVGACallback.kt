/*
 * Stand-in for SVGAPlayer's SVGACallback: events of an SVGAImageView's animation.
 */
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()

    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)
}
