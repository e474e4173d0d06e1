/*
 * Stand-in for SVGAPlayer's SVGAImageView (the SVGA renderer is not available here). It is the
 * project's ManualRecycleSVGAImageView under the library's name: loops, fill mode and callbacks
 * work, and an animation runs for its frames and ends with onFinished, but SVGADrawable draws
 * nothing.
 */
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet

open class SVGAImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ManualRecycleSVGAImageView(context, attrs, defStyleAttr)
