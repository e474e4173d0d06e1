/*
 * Plays a one-shot PAG animation whose first text layer shows a given count, then hides itself.
 * showNewCount makes the view visible, loads the asset, swaps the text, and plays once; the
 * listener sets visibility back to GONE when playback ends or is cancelled.
 */
package com.talreren.message.ui.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talreren.message.R
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 弹窗动效新样式
 */
class MutualLikeNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One shared instance, so it can be removed and added again without being registered twice.
     */
    private val pagListener = object : PAGView.PAGViewListener {
        override fun onAnimationStart(p0: PAGView?) {
        }

        override fun onAnimationEnd(p0: PAGView?) {
            visibility = View.GONE
        }

        override fun onAnimationCancel(p0: PAGView?) {
            visibility = View.GONE
        }

        override fun onAnimationRepeat(p0: PAGView?) {
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.t, this)
    }

    fun showNewCount(newCount: String) {
        visibility = View.VISIBLE
        val mPAGView = findViewById<PAGView>(R.id.k0)
        val mPAGFile = PAGFile.Load(context.assets, "like_each_other_pop.pag")
        // If the file fails to load, the view is not found or there are no text layers, nothing
        // plays and the view stays visible.
        if (mPAGFile != null && mPAGView != null && mPAGFile.numTexts() > 0) {
            // Use replaceText() to replace the original text.
            val textData = mPAGFile.getTextData(0) // Get the text data of the first text layer.
            textData.text = newCount // Change the text content.
            mPAGFile.replaceText(0, textData)
            mPAGView.composition = mPAGFile
            // A repeat count of 1 plays the animation a single time, so onAnimationEnd hides the
            // view after one pass.
            mPAGView.setRepeatCount(1)
            mPAGView.removeListener(pagListener)
            mPAGView.addListener(pagListener)
            mPAGView.play()
        }
    }
}
