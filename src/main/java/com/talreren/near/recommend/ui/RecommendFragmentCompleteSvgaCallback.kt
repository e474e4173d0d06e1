/*
 * Listens to an SVGA animation. On each repeat it logs whether the fragment's data is loaded, and
 * once it is, it calls invokeUpdateLoadingState(false). Its finished, pause and step callbacks go
 * to a proxy over the no-op handler, so they do nothing.
 */
package com.talreren.near.recommend.ui

import com.opensource.svgaplayer.SVGACallback
import com.talreren.log.LogUtils
import java.lang.reflect.Proxy

internal class RecommendFragmentCompleteSvgaCallback(
    private val fragment: RecommendFragment
) : SVGACallback {
    private val delegate = Proxy.newProxyInstance(
        SVGACallback::class.java.classLoader,
        arrayOf(SVGACallback::class.java),
        RecommendFragmentCompleteNoOpDelegate
    ) as SVGACallback

    override fun onFinished() {
        delegate.onFinished()
    }

    override fun onPause() {
        delegate.onPause()
    }

    override fun onRepeat() {
        LogUtils.debug("LIN-D-RecommendFragment-onRepeat-Repeat-${fragment.isDataLoaded()}")
        // The check runs on every loop, so the state update waits for the first repeat after
        // loading completes.
        if (fragment.isDataLoaded()) {
            fragment.invokeUpdateLoadingState(false)
        }
    }

    override fun onStep(frame: Int, percentage: Double) {
        delegate.onStep(frame, percentage)
    }
}
