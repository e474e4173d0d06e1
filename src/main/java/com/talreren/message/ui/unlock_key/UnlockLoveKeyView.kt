/*
 * Plays a one-shot SVGA animation from the asset unlock_love_key.svga in the R0 image view of an
 * inflated layout. It reports start and end through OnAnimationCallback. loadAnimation asks
 * DecorateSvgManager for the drawable. Once it is ready, the view is sized and playAnimation
 * starts it, and when playback finishes the whole view hides itself.
 */
package com.talreren.message.ui.unlock_key

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.talreren.business.utils.DecorateSvgManager
import com.talreren.common.utils.DensityUtils
import com.talreren.message.R

class UnlockLoveKeyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.u, this)
    }

    /**
     * 加载SVGA资源并播放动画
     */
    fun loadAnimation(onAnimationCallback: OnAnimationCallback) {
        // If loading fails, onError does nothing, so neither callback method is called.
        DecorateSvgManager.sharedInstance.showAssetSvga("unlock_love_key.svga", object : DecorateSvgManager.DecorateSvgaCallback {
            override fun onSvgaReady(drawable: SVGADrawable, width: Int, height: Int) {
                val layoutParams = findViewById<SVGAImageView>(R.id.R0).layoutParams
                layoutParams.width = DensityUtils.getScreenWidth(context)
                // Both sides use the screen width, giving a square as wide as the screen; the
                // width and height passed with the drawable are not used.
                layoutParams.height = DensityUtils.getScreenWidth(context)
                findViewById<SVGAImageView>(R.id.R0).layoutParams =
                    layoutParams
                findViewById<SVGAImageView>(R.id.R0).visibility = View.VISIBLE
                findViewById<SVGAImageView>(R.id.R0).setImageDrawable(drawable)
                runAnimation(this@UnlockLoveKeyView,onAnimationCallback)
            }

            override fun onError() {
                // 播放失败
            }
        })
    }

    private fun runAnimation(
        view: UnlockLoveKeyView,
        callback: OnAnimationCallback,
    ) {
        view.playAnimation(callback)
    }

    fun playAnimation(callback: OnAnimationCallback) {
        // A single loop makes onFinished fire after one pass.
        findViewById<SVGAImageView>(R.id.R0).loops = 1
        findViewById<SVGAImageView>(R.id.R0).callback = object :
            SVGACallback {

            override fun onPause() {
            }

            override fun onFinished() {
                // The view is already gone when onAnimationEnd runs.
                this@UnlockLoveKeyView.visibility = GONE
                callback.onAnimationEnd()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        findViewById<SVGAImageView>(R.id.R0).startAnimation()
        // onAnimationStart is called right after startAnimation, not from an SVGA event.
        callback.onAnimationStart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // When the view leaves the window, the player is released and its animation stopped.
        findViewById<SVGAImageView>(R.id.R0)?.release()
        findViewById<SVGAImageView>(R.id.R0).stopAnimation()
    }
}
