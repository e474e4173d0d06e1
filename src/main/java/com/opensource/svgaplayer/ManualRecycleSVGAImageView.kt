/*
 * Plays an SVGA animation in an ImageView by wrapping a parsed SVGAVideoEntity in an SVGADrawable
 * and moving that drawable's current frame with a ValueAnimator. setVideoItem builds the drawable,
 * and startAnimation builds the animator, whose update listener writes each frame and reports
 * progress to callback. stopAnimation and manualRecycle detach and cancel that animator. The
 * released flag together with autoRelease decides when the drawable is freed: when it is replaced,
 * when a clearing playback ends, or on manualRecycle. An XML source attribute is parsed on a
 * background thread and applied back on the main thread.
 */
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.opensource.svgaplayer.player.SvgaAudioPlayer
import com.opensource.svgaplayer.utils.SVGARange
import com.opensource.svgaplayer.utils.SVGAUtils
import java.net.URL
import kotlin.math.max
import kotlin.math.min

open class ManualRecycleSVGAImageView : ImageView {

    /**
     * Decides which end of the played range stays shown after a playback ends with clearsAfterStop
     * false: Backward holds the first frame of the range, Forward the last.
     */
    enum class FillMode {
        Backward,
        Forward
    }

    var callback: SVGACallback? = null
    /**
     * Total number of plays; zero or below means repeat 99999 times, and 3 gives repeatCount 2, so
     * three plays.
     */
    var loops = 0
    var clearsAfterStop = true
    var autoRelease = false
    var isAnimating = false
        private set
    var fillMode: FillMode = FillMode.Forward

    private var animator: ValueAnimator? = null
    /**
     * Guards release so it runs once; startAnimation sets it back to false so a later release
     * works again.
     */
    private var released = false

    constructor(context: Context?) : super(context) {
        setSoftwareLayerType()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setSoftwareLayerType()
        attrs?.let { loadAttrs(it) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setSoftwareLayerType()
        attrs?.let { loadAttrs(it) }
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        setSoftwareLayerType()
        attrs?.let { loadAttrs(it) }
    }

    private fun loadAttrs(attrs: AttributeSet) {
        SvgaAudioPlayer.getInstance().init(context.applicationContext)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SVGAImageView,
            0, 0
        )
        loops = typedArray.getInt(R.styleable.SVGAImageView_loopCount, 0)
        clearsAfterStop = typedArray.getBoolean(R.styleable.SVGAImageView_clearsAfterStop, true)
        val antiAlias = typedArray.getBoolean(R.styleable.SVGAImageView_antiAlias, true)
        val autoPlay = typedArray.getBoolean(R.styleable.SVGAImageView_autoPlay, true)
        autoRelease = typedArray.getBoolean(R.styleable.SVGAImageView_autoRelease, autoRelease)
        // Only "0" and "1" are recognised; any other value leaves fillMode unchanged.
        typedArray.getString(R.styleable.SVGAImageView_fillMode)?.let {
            when (it) {
                "0" -> {
                    fillMode = FillMode.Backward
                }

                "1" -> {
                    fillMode = FillMode.Forward
                }
            }
        }
        typedArray.getString(R.styleable.SVGAImageView_source)?.let { source ->
            val parser = SVGAParser(context)
            Thread {
                val completionBlock = object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The parse finishes off the main thread; View.post runs the result on the
                        // main thread, holding it until the view is attached if it is not yet.
                        post {
                            videoItem.antiAlias = antiAlias
                            setVideoItem(videoItem)
                            if (autoPlay) {
                                startAnimation()
                            }
                        }
                    }

                    override fun onError() {
                    }

                }
                if (source.startsWith("http://") || source.startsWith("https://")) {
                    parser.parse(URL(source), completionBlock)
                } else {
                    parser.parse(source, completionBlock)
                }
            }.start()
        }
        typedArray.recycle()
    }

    private fun setSoftwareLayerType() {
        // Only below API 18 is a software layer forced; newer devices keep the default layer type.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }


    fun clearDynamicObjects(
        dynamicEntity: SVGADynamicEntity,
        svgaVideoEntity: SVGAVideoEntity
    ) {
        // Each dynamic setter changes the entity and then rebuilds the drawable through
        // setVideoItem, so the change appears only through the new drawable.
        dynamicEntity.clearDynamicObjects()
        setVideoItem(svgaVideoEntity, dynamicEntity)
    }

    fun manualRecycle() {
        // Cancelling while listeners are still attached lets a running animator deliver its cancel
        // and end callbacks before the listeners are removed.
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        if (autoRelease) {
            release()
        }
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    /**
     * release calls setImageDrawable(null), which may call release again under autoRelease;
     * released is already true by then, so the nested call does nothing.
     */
    fun release() {
        if (!released) {
            released = true
            (drawable as? SVGADrawable)?.release()
            setImageDrawable(null)
        }
    }

    fun setDynamicImage(
        dynamicEntity: SVGADynamicEntity,
        svgaVideoEntity: SVGAVideoEntity,
        dynamicImageUrl: String,
        key: String
    ) {
        dynamicEntity.setDynamicImage(dynamicImageUrl, key)
        setVideoItem(svgaVideoEntity, dynamicEntity)
    }

    fun setDynamicImage(
        dynamicEntity: SVGADynamicEntity,
        svgaVideoEntity: SVGAVideoEntity,
        bitmap: Bitmap,
        key: String
    ) {
        dynamicEntity.setDynamicImage(bitmap, key)
        setVideoItem(svgaVideoEntity, dynamicEntity)
    }

    fun setDynamicText(
        dynamicEntity: SVGADynamicEntity,
        svgaVideoEntity: SVGAVideoEntity,
        layoutText: StaticLayout,
        key: String
    ) {
        dynamicEntity.setDynamicText(layoutText, key)
        setVideoItem(svgaVideoEntity, dynamicEntity)
    }

    fun setDynamicText(
        dynamicEntity: SVGADynamicEntity,
        svgaVideoEntity: SVGAVideoEntity,
        text: String,
        textPaint: TextPaint,
        key: String
    ) {
        dynamicEntity.setDynamicText(text, textPaint, key)
        setVideoItem(svgaVideoEntity, dynamicEntity)
    }

    fun setHidden(
        dynamicEntity: SVGADynamicEntity,
        svgaVideoEntity: SVGAVideoEntity,
        isHidden: Boolean,
        key: String
    ) {
        dynamicEntity.setHidden(isHidden, key)
        setVideoItem(svgaVideoEntity, dynamicEntity)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // With autoRelease, swapping the current SVGADrawable for any other drawable, null
        // included, frees the old one first.
        if (autoRelease) {
            getDrawable()?.let { origin ->
                if (origin is SVGADrawable && origin != drawable) {
                    release()
                }
            }
        }
        super.setImageDrawable(drawable)
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setVideoItem(videoItem, SVGADynamicEntity())
    }

    fun startAnimation() {
        startAnimation(null, false)
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        pauseAnimation()
        val drawable = this.drawable as? SVGADrawable ?: return
        // pauseAnimation has already cancelled the animator, so this frame stays shown unless
        // andPlay restarts playback.
        drawable.currentFrame = frame
        if (andPlay) {
            startAnimation()
            // startAnimation always plays from frame 0, so the animator is seeked: with 30 frames,
            // frame 15 and a 1500 ms duration, playback resumes at 750 ms.
            animator?.let { animator ->
                animator.currentPlayTime = (max(
                    0f, min(
                        1f,
                        frame.toFloat() / drawable.videoItem().frames.toFloat()
                    )
                ) * animator.duration).toLong()
            }
        }
    }

    fun stepToPercentage(percentage: Double, andPlay: Boolean) {
        val drawable = this.drawable as? SVGADrawable ?: return
        var frame = (drawable.videoItem().frames * percentage).toInt()
        // Clamps a full percentage into range: 30 frames at 1.0 gives 30, which becomes 29; 0.5
        // gives 15.
        if (frame >= drawable.videoItem().frames && frame > 0) {
            frame = drawable.videoItem().frames - 1
        }
        stepToFrame(frame, andPlay)
    }

    fun stopAnimation() {
        stopAnimation(clearsAfterStop)
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        if (videoItem == null) {
            setImageDrawable(null)
            return
        }
        val drawable = SVGADrawable(videoItem, dynamicItem ?: SVGADynamicEntity())
        // The new drawable starts with cleared set from clearsAfterStop; only startAnimation turns
        // it off.
        drawable.cleared = clearsAfterStop
        setImageDrawable(drawable)
    }

    fun startAnimation(range: SVGARange?, reverse: Boolean = false) {
        stopAnimation(false)
        // Without an SVGADrawable there is nothing to animate, and the call returns after only
        // stopping the old animator.
        val drawable = this.drawable as? SVGADrawable ?: return
        drawable.cleared = false
        drawable.scaleType = scaleType
        val videoItem = drawable.videoItem()
        // Without a range this animates from 0 to frames - 1; with location 5, length 10 and 30
        // frames it animates from 5 to 14.
        val animatorItem = ValueAnimator.ofInt(
            max(0, range?.location ?: 0),
            min(
                videoItem.frames - 1,
                (range?.location ?: 0) + (range?.length ?: Int.MAX_VALUE) - 1
            )
        )
        // Reads the system animator duration scale; if animations are switched off (scale 0), resets it to 1.0
        var scale = 1.0
        try {
            val clazz = Class.forName("android.animation.ValueAnimator")
            val field = clazz.getDeclaredField("sDurationScale")
            if (field != null) {
                field.isAccessible = true
                scale = field.getFloat(clazz).toDouble()
                if (scale == 0.0) {
                    field.setFloat(clazz, 1.0f)
                    scale = 1.0
                    SVGAUtils.e(
                        "SVGAPlayer",
                        "The animation duration scale has been reset to 1.0x, because you closed it on developer options."
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        animatorItem.interpolator = LinearInterpolator()
        val minFrame =
            max(0, range?.location ?: 0)
        val maxFrame = min(
            videoItem.frames - 1,
            (range?.location ?: 0) + (range?.length ?: Int.MAX_VALUE) - 1
        )
        // One frame lasts 1000 / FPS ms, divided by the duration scale: 10 frames at FPS 20 take
        // 10 * 50 = 500 ms at scale 1.0.
        animatorItem.duration =
            (((maxFrame - minFrame + 1) * (1000 / videoItem.FPS) / scale).toLong())
        animatorItem.repeatCount =
            if (this.loops <= 0) 99999 else this.loops - 1
        animatorItem.addUpdateListener {
            drawable.currentFrame = it.animatedValue as Int
            // Progress is based on the whole video, not the range: frame 14 of 30 reports 15 / 30
            // = 0.5.
            callback?.onStep(
                drawable.currentFrame,
                (drawable.currentFrame + 1).toDouble() / drawable.videoItem().frames.toDouble()
            )
        }
        animatorItem.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                // stopAnimation removes this listener and sets cleared to clearsAfterStop, so the
                // fill frame below is written onto a drawable that stays drawn.
                stopAnimation()
                if (!clearsAfterStop) {
                    if (fillMode == FillMode.Backward) {
                        drawable.currentFrame = minFrame
                    } else if (fillMode == FillMode.Forward) {
                        drawable.currentFrame = maxFrame
                    }
                } else if (autoRelease) {
                    release()
                }
                callback?.onFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
            }

            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }
        })
        if (reverse) {
            // reverse() plays from maxFrame down to minFrame, so Backward and Forward still refer
            // to range ends, not play direction.
            animatorItem.reverse()
        } else {
            animatorItem.start()
        }
        animator = animatorItem
        released = false
    }

    fun stopAnimation(clear: Boolean) {
        // Drop the listeners first, then cancel, so the old animator reports no further steps,
        // repeats or end.
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        isAnimating = false
        (drawable as? SVGADrawable)?.cleared = clear
    }

}
