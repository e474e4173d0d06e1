/*
 * When an SVGA animation finishes, shows the fragment's leaveMsgIcon and hides leaveMsgSvga, so
 * the icon takes the animation's place. Its pause, repeat and step callbacks are forwarded to a
 * proxy over the no-op handler.
 */
package com.talreren.near.recommend.ui

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import java.lang.reflect.Proxy

internal class RecommendFragmentPlayLeaveMsgSvgaCallback(
    private val fragment: RecommendFragment
) : SVGACallback {
    private val delegate = Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        RecommendFragmentPlayLeaveMsgNoOpDelegate
    ) as SVGACallback

    override fun onFinished() {
        fragment.getBindingOf().leaveMsgIcon.visibility = View.VISIBLE
        // INVISIBLE keeps the SVGA view's layout space, so the surrounding layout does not shift.
        fragment.getBindingOf().leaveMsgSvga.visibility = View.INVISIBLE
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
