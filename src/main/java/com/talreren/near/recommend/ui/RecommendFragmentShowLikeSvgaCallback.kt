/*
 * Receives a ready SVGA drawable and plays it once in the fragment's likeSvgaView, sized to the
 * given target width and height. It returns early if the fragment has no view, because the binding
 * is not used then. After playback starts, it attaches
 * RecommendFragmentShowLikeSvgaFinishCallback, which hides the view when the animation ends.
 * onError goes to a proxy over the no-op handler, so errors are ignored.
 */
package com.talreren.near.recommend.ui

import com.opensource.svgaplayer.SVGADrawable
import com.talreren.business.utils.DecorateSvgManager
import com.talreren.common.utils.ext.show
import java.lang.reflect.Proxy

internal class RecommendFragmentShowLikeSvgaCallback(
    private val fragment: RecommendFragment
) : DecorateSvgManager.DecorateSvgaCallback {
    private val delegate = Proxy.newProxyInstance(
        DecorateSvgManager.DecorateSvgaCallback::class.java.classLoader,
        arrayOf(DecorateSvgManager.DecorateSvgaCallback::class.java),
        RecommendFragmentShowLikeSvgaNoOpDelegate
    ) as DecorateSvgManager.DecorateSvgaCallback

    override fun onSvgaReady(drawable: SVGADrawable, targetWidth: Int, targetHeight: Int) {
        if (fragment.getFragmentView() == null) {
            return
        }
        fragment.getBindingOf().likeSvgaView.show()
        val fls = fragment.getBindingOf().likeSvgaView.layoutParams
        fls.width = targetWidth
        fls.height = targetHeight
        // Assigning layoutParams back to the view makes it lay out again at the new size.
        fragment.getBindingOf().likeSvgaView.layoutParams = fls
        fragment.getBindingOf().likeSvgaView.setImageDrawable(drawable)
        fragment.getBindingOf().likeSvgaView.loops = 1
        fragment.getBindingOf().likeSvgaView.startAnimation()
        fragment.getBindingOf().likeSvgaView
            .callback = RecommendFragmentShowLikeSvgaFinishCallback(fragment)
    }

    override fun onError() {
        delegate.onError()
    }
}
