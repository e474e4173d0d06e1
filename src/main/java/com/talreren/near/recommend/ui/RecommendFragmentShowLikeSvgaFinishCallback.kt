/*
 * Hides the fragment's likeSvgaView with GONE when its animation finishes.
 * RecommendFragmentShowLikeSvgaCallback attaches it after starting a one-loop playback. Its pause,
 * repeat and step callbacks go to a proxy over the no-op handler and do nothing.
 */
package com.talreren.near.recommend.ui

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.Proxy

internal class RecommendFragmentShowLikeSvgaFinishCallback(
    private val fragment: RecommendFragment
) : SVGACallback {
    private val delegate = Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        RecommendFragmentShowLikeSvgaFinishNoOpDelegate
    ) as SVGACallback

    override fun onFinished() {
        fragment.getBindingOf().likeSvgaView.visibility = View.GONE
    }

    override fun onPause() {
        delegate.onPause()
    }

    override fun onRepeat() {
        delegate.onRepeat()
    }

    override fun onStep(frame: Int, percentage: Double) {
        delegate.onStep(frame, percentage)
    }
}
