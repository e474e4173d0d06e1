/*
 * When an SVGA animation is ready, sizes the loading view's SVGAImageView to the video's width and
 * height and starts playback; loadingView must be set before onSvgaReady runs.
 */
package com.talreren.message.ui.chat.widget

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.talreren.business.utils.SvgaPlayManager
import com.talreren.message.R

class LoadingViewPlayAnimationCallback : SvgaPlayManager.DecorateSvgaCallback {

    lateinit var loadingView: LoadingView

    override fun onSvgaReady(drawable: SVGADrawable, videoWidth: Int, videoHeight: Int) {
        // The cast throws if the lookup returns null or a view that is not an SVGAImageView.
        val params = (loadingView.getViewById(R.id.M0) as SVGAImageView).layoutParams
        params.width = videoWidth
        params.height = videoHeight
        (loadingView.getViewById(R.id.M0) as SVGAImageView).layoutParams = params

        (loadingView.getViewById(R.id.M0) as SVGAImageView).let {
            it.setImageDrawable(drawable)
            it.startAnimation()
        }
    }
}
