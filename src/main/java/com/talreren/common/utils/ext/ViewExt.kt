/*
 * Provides view helpers for a background shadow image, grayscale rendering, larger touch areas,
 * visibility and detaching, screen-coordinate hit tests, throttled clicks and rounded clipping.
 * Most accept a nullable receiver and return early on null.
 */
package com.talreren.common.utils.ext

import android.graphics.BitmapFactory
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.jakewharton.rxbinding3.view.clicks
import com.talreren.common.R
import com.talreren.common.utils.DensityUtils
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.qms.api.ZAQMSFormat
import com.talreren.log.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Adds an ImageView showing drawableRes at index 0 of a ViewGroup that already has children, so it
 * is drawn before them. Gravity only applies in a FrameLayout. A height above zero is read as dp;
 * otherwise the drawable's own aspect ratio sets the height.
 */
fun View?.addShadowView(@DrawableRes drawableRes: Int = R.drawable.shadow_bg, toTop: Boolean = true, height: Int = 0) {
    if (this == null) return
    val viewGroup = this as? ViewGroup
    if ((viewGroup?.childCount ?: 0) > 0) {
        var drawableHeight: Int
        var drawableWidth: Int = 0
        val imageView = ImageView(context)
        if (height <= 0) {
            // 获取 drawableXML 的宽高
            val options = BitmapFactory.Options()
            // 可选定预设的大小
            options.inJustDecodeBounds = true
            // 先解析一遍
            BitmapFactory.decodeResource(context.resources, drawableRes, options)
            val scale = 1 // 图片缩放
            options.inSampleSize = scale
            // 这里不要忘了重新给 options 赋值
            options.inJustDecodeBounds = false
            // The bounds-only decode fills outWidth and outHeight without allocating a bitmap.
            drawableWidth = options.outWidth
            drawableHeight = options.outHeight
            // The height follows the drawable's aspect ratio at full screen width. For example, a
            // 720x30 image on a 1080 px screen gives 30*1080/720 = 45 px, using integer division.
            val imageParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    drawableHeight * DensityUtils.getScreenWidth(context) / drawableWidth
            )
            imageParams.gravity = if (toTop) Gravity.TOP else Gravity.BOTTOM
            imageView.layoutParams = imageParams
        } else {
            val imageParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(height)
            )
            imageParams.gravity = if (toTop) Gravity.TOP else Gravity.BOTTOM
            imageView.layoutParams = imageParams
        }

        imageView.setBackgroundResource(drawableRes)
        viewGroup?.addView(imageView, 0)
    }
}


/**
 * Draws the view and its children through a hardware layer whose paint has zero saturation, so
 * every color renders as gray until the layer type changes.
 */
fun View?.setGrayscale() {
    if (this == null) return
    val ms = Paint()
    val cm = ColorMatrix()
    cm.setSaturation(0f)
    ms.colorFilter = ColorMatrixColorFilter(cm)
    setLayerType(View.LAYER_TYPE_HARDWARE, ms)
}


/**
 * Gives the parent a TouchDelegate over the view's hit rect, grown by pixel amounts. A nonzero
 * side overrides all, e.g. all=10 with top=20 grows the top by 20 and the other sides by 10. A
 * parent holds only one delegate.
 */
@JvmOverloads
fun View?.expandTouchArea(all: Int = 0, left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    if (this == null) return
    val parentView = (parent as? View) ?: return
    // Deferred with post so that getHitRect runs on a later main-loop pass, when layout has
    // normally set the bounds.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        if (left == 0) rect.left -= all else rect.left -= left//使他左边触摸范围变大
        if (top == 0) rect.top -= all else rect.top -= top // 使他上边触摸面变大
        if (right == 0) rect.right += all else rect.right += right // 使他右边触摸面变大
        if (bottom == 0) rect.bottom += all else rect.bottom += bottom // 使他下边触摸面变大
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}


fun View?.setGone() {
    this?.visibility = View.GONE
}


/**
 * 判断事件是否在按的控件上
 */
fun View.isTouchInView(ev: MotionEvent): Boolean {
    /**
     * 获取可操作的目标控件
     */
    val location = intArrayOf(0, 0)
    this.getLocationOnScreen(location)    //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
    val x1 = location[0]                  //控件左顶点 x 值
    val y1 = location[1]                  //控件左顶点 y 值
    LogUtils.debug("【inAreaOfView】"
            + " ev.x：" + ev.x + "---x1:" + x1 + "---x2:" + (this.width + x1)
            + "\n"
            + " ev.y：" + ev.y + "---y1:" + y1 + "---y2:" + (this.height + y1)
            + "---ev.rawX" + ev.rawX + "---ev.rawY" + ev.rawY)
    // Edges are inclusive. For example, with x1=100 and width 50, a rawX of 150 is inside and
    // 150.5 is not.
    return !(ev.rawX < x1 ||
            ev.rawX > x1 + this.width ||
            ev.rawY < y1 ||
            ev.rawY > y1 + this.height)
}

/**
 * 判断事件是否在按的控件上
 */
fun View.isTouchInViewWithLog(ev: MotionEvent): Boolean {
    try {
        val heightScreen = DensityUtils.getScreenHeight(context)
        val location = intArrayOf(0, 0)
        this.getLocationOnScreen(location)    //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        val x1 = location[0]                 //控件左顶点 x 值
        val y1 = location[1]                //控件左顶点 y 值
        LogUtils.debug("【inAreaOfView】"
                + " ev.x：" + ev.x + "---x1:" + x1 + "---x2:" + (this.width + x1)
                + "\n"
                + " ev.y：" + ev.y + "---y1:" + y1 + "---y2:" + (this.height + y1)
                + "---ev.rawX" + ev.rawX + "---ev.rawY" + ev.rawY)
        // Vertically, the hit is bounded by the view's top and the screen height rather than the
        // view's bottom.
        return !(ev.rawX < x1 ||
                ev.rawX > x1 + this.width ||
                ev.rawY < y1 ||
                ev.rawY > heightScreen)
    } catch (e: Exception) {
        // Any exception is logged through DataSystem and counts as outside.
        DataSystem.newCodeBuilder().printLog(ZAQMSFormat.throwableLogWithMessage(e, "触摸事件处理异常-获取点位越界"))
        return false
    }
}

fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}


/**
 * RxBinding installs its own click listener and throttleFirst passes one click per window. For
 * example, with seconds=1, taps at 0, 400 and 1200 ms fire at 0 and 1200.
 */
@JvmOverloads
fun View?.throttleClick(seconds: Long = 1, onClick: ((View) -> Unit)?) {
    if (this == null) return
    this.clicks()
            .throttleFirst(seconds, TimeUnit.SECONDS)
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                    onClick?.invoke(this@throttleClick)
                }

                // An error ends the stream, and later clicks are ignored.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
}

fun View?.removeFromParent() {
    if (this != null && parent != null) {
        val viewGroup = parent as ViewGroup
        viewGroup.removeView(this)
    }
}


/**
 * View 设置圆角
 */
fun View?.setCornerRadius(radius: Float) {
    if (this == null || radius <= 0) return // not need to set it
    // The provider reads width and height at each query, so it follows resizes. A non-positive
    // radius leaves any existing outline untouched.
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    this.clipToOutline = true
}

fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}
