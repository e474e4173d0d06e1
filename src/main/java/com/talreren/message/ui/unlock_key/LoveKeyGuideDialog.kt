/*
 * Full-screen guide dialog that reports an exposure event, animates an image and offers a use-key
 * button and a close button. show() runs initViews first, so views are bound before the dialog
 * appears. The use-key button only reports and calls listener.onUseKey.
 * LoveKeyPresenter.useUnlockKey later calls playUnlockAnimation after a successful unlock, which
 * hides the panel and dismisses when the animation ends.
 */
package com.talreren.message.ui.unlock_key

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talreren.base.util.ViewsUtil
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.getStringById
import com.talreren.message.R

class LoveKeyGuideDialog protected constructor(
    context: Context,
    objectId: Long
) : Dialog(
    context
) {

    /**
     * Sent as ExtString1 in every statistics event this dialog reports.
     */
    private var objectId: Long = 0
    private var mContext: Context
    /**
     * Set when playUnlockAnimation inflates the stub; later calls reuse it.
     */
    private var unlockView: UnlockLoveKeyView? = null
    var listener: LoveKeyDialogListener? = null

    interface LoveKeyDialogListener {
        /**
         * 使用钳子弹窗中的钥匙解锁被钳过的人
         */
        fun onUseKey()

        /**
         * 动画播放结束，弹窗结束
         */
        fun onAnimationEnd()
    }

    /**
     * The display's width and height go into the window attributes so the dialog covers the
     * screen; the content is set here so findViewById works in initViews before show().
     */
    init {
        val display = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val window = window
        val lp = window?.attributes
        lp?.width = display.defaultDisplay.width
        lp?.height = display.defaultDisplay.height
        setContentView(R.layout.g)
        window?.attributes = lp
        this.mContext = context
        this.objectId = objectId
    }

    fun initViews() {
        UnifiedStatisticsReporter
            .obtain()
            .withResourceKey("near_mail_keypage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtInt2(1)
            .withExtString1(objectId.toString())
            .uploadNow()

        // The LinearInterpolator replaces the loaded interpolator so the animation runs at a
        // constant rate.
        val rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.a)
        val lin = LinearInterpolator()
        //设置动画的插入器
        rotateAnimation.interpolator = lin
        // Html.fromHtml renders the markup in the string resource instead of showing its tags.
        findViewById<TextView>(R.id.o1)?.text =
            Html.fromHtml(getStringById(R.string.b))
        findViewById<ImageView>(R.id.u0)?.startAnimation(rotateAnimation)
        // Reports a click with ExtInt3 1, then calls listener.onUseKey without dismissing, so the
        // unlock animation can still play on this dialog.
        findViewById<TextView>(R.id.p)?.let {
            ViewsUtil.setOnThrottledClickListener(it, View.OnClickListener {
                UnifiedStatisticsReporter
                    .obtain()
                    .withResourceKey("near_mail_keypage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt2(1)
                    .withExtInt3(1)
                    .withExtString1(objectId.toString())
                    .uploadNow()
                listener?.onUseKey()
            })
        }
        // Reports ExtInt3 5 and dismisses without notifying the listener.
        findViewById<ImageView>(R.id.V)?.let {
            ViewsUtil.setOnThrottledClickListener(it, View.OnClickListener {
                UnifiedStatisticsReporter
                    .obtain()
                    .withResourceKey("near_mail_keypage")
                    .withAccessPoint(2)
                    .withReportTypeTwo()
                    .withExtInt2(1)
                    .withExtInt3(5)
                    .withExtString1(objectId.toString())
                    .uploadNow()
                dismiss()
            })
        }
    }

    /**
     * 播放解锁的动画
     */
    fun playUnlockAnimation() {

        // A ViewStub leaves its parent once inflated, so this check inflates it at most once; the
        // inflated root must be an UnlockLoveKeyView or the cast throws.
        val stubView = findViewById<ViewStub>(R.id.G1)
        if (stubView != null && stubView.parent != null) {
            unlockView = stubView.inflate() as UnlockLoveKeyView
        }
        if (unlockView != null) {
            unlockView!!.loadAnimation(object : OnAnimationCallback {
                override fun onAnimationStart() {
                    findViewById<RelativeLayout>(R.id.B)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.V)?.visibility = View.GONE
                }

                override fun onAnimationEnd() {
                    listener?.onAnimationEnd()
                    dismiss()
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        UnlockMailLoveKeyManager.getInstance().clearGuideDialog()
    }

    /**
     * initViews runs before super.show, so each show reports an exposure event and registers the
     * click listeners again.
     */
    override fun show() {
        initViews()
        super.show()
    }
}
