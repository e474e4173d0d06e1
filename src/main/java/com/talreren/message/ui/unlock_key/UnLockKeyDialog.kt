/*
 * Full-screen, non-cancelable dialog whose buttons, texts and statistics events depend on
 * entity.type, with a lazily created 30-second timer that dismisses it. The constructor sizes the
 * window, binds everything through bindContent and cancels the timer on any dismiss. For type 2, a
 * use-key button reports and calls listener.onUseKey. LoveKeyPresenter.useUnlockKey then calls
 * playUnlockAnimation on success, which hides the panel and dismisses after notifying
 * listener.onAnimationEnd. Type 1 shows two buttons that open the member center, and types -1 and
 * -2 show fixed texts.
 */
package com.talreren.message.ui.unlock_key

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.StringUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ext.getStringById
import com.talreren.message.R

/**
 * 面板弹框
 */
class UnLockKeyDialog(
    private val mContext: BaseActivity,
    content: UnlockMessageEntity?
) : Dialog(
    mContext, R.style.a
) {

    /**
     * 被钳人使用解锁钥匙
     */
    interface LoveKeyDialogListener {
        /**
         * 使用解锁钥匙
         */
        fun onUseKey()

        /**
         * 播放动画结束
         */
        fun onAnimationEnd()
    }

    fun getActivity(): Activity {
        return mContext
    }

    private val entity: UnlockMessageEntity?
    private var unlockView: UnlockLoveKeyView? = null
    private var listener: LoveKeyDialogListener? = null
    /**
     * Created on the first access of value, either by getCountDownTimer or at the latest by the
     * dismiss listener; nothing in this class starts it.
     */
    private val countDownTimer = lazy {
        DismissCountDownTimer(COUNT_DOWN_TIME.toLong(), 1000)
    }

    /**
     * Maps entity.type to an ExtInt2 code. Type 2 gives 3 and type 1 gives 2, the same codes the
     * exposure events in bindContent send. Any other type, or a null entity, gives null.
     */
    fun getReportType(): Int? {
        return if (entity != null && entity.type == 2) {
            3
        } else if (entity != null && entity.type == 1) {
            2
        } else {
            null
        }
    }

    fun getCountDownTimer(): DismissCountDownTimer {
        return countDownTimer.value
    }

    /**
     * entity is assigned before initDialog runs because bindContent reads it; the window takes the
     * display's full width and height.
     */
    init {
        this.entity = content
        setContentView(R.layout.g)
        val display = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val window = window
        val lp = window!!.attributes
        lp.width = display.defaultDisplay.width
        lp.height = display.defaultDisplay.height
        val window1 = window
        window1.attributes = lp
        initDialog()
        // Cancelling a CountDownTimer that never started has no effect, so this works whether or
        // not the timer ran.
        setOnDismissListener { countDownTimer.value.cancel() }
    }


    fun initDialog() {
        // Back presses and outside touches cannot close it. Within this class, dismissal comes
        // from the buttons, the timer and the end of the unlock animation.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        bindContent()
    }

    fun setListener(listener: LoveKeyDialogListener?) {
        this.listener = listener
    }

    /**
     * 设置下弹窗的内容数据，不同的消息类型，弹窗上的内容显示不相同
     */
    fun bindContent() {
        // With a null entity, no click listener is set and no text or visibility changes, so the
        // layout shows as inflated.
        if (this.entity != null) {
            // For type 2, this reports ExtInt3 4 and asks the listener to use the key; for any
            // other type, it just dismisses.
            findViewById<TextView>(R.id.j)?.let {
                ViewsUtil.setOnThrottledClickListener(it, View.OnClickListener {
                    if (this.entity.type == 2) {
                        UnifiedStatisticsReporter
                            .obtain()
                            .withResourceKey("near_mail_keypage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt2(3)
                            .withExtInt3(4)
                            .withExtString1(this.entity.objectId.toString())
                            .uploadNow()
                        listener?.onUseKey()
                    } else {
                        dismiss()
                    }
                })
            }
            // Only types 1 and 2 report, so getReportType never yields null here; for example,
            // type 1 sends ExtInt2 2. Every type then dismisses.
            findViewById<ImageView>(R.id.V)?.let {
                ViewsUtil.setOnThrottledClickListener(it, View.OnClickListener {
                    if (this.entity.type == 2 || this.entity.type == 1) {
                        UnifiedStatisticsReporter
                            .obtain()
                            .withResourceKey("near_mail_keypage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt2(getReportType())
                            .withExtInt3(5)
                            .withExtString1(this.entity.objectId.toString())
                            .uploadNow()
                    }
                    dismiss()
                })
            }

            // Nothing happens when entity.objectId is null. PayPageSource.source is set before
            // navigating, so it holds 5 for this button and 6 for the next one.
            findViewById<TextView>(R.id.r)?.let {
                ViewsUtil.setOnThrottledClickListener(it, View.OnClickListener {
                    val objectId = entity.objectId
                    if (objectId != null) {
                        UnifiedStatisticsReporter
                            .obtain()
                            .withResourceKey("near_mail_keypage")
                            .withAccessPoint(2)
                            .withReportTypeTwo()
                            .withExtInt2(2)
                            .withExtInt3(2)
                            .withExtString1(objectId.toString())
                            .uploadNow()

                        PayPageSource.source = 5

                        RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
                            .withInt("arg_banner_flag", 7)
                            .navigation(
                                mContext,
                                258
                            )
                    }
                })
            }

            // Same flow as the button above, but with ExtInt3 3, source 6 and banner flag 1.
            // Navigation gets no activity or request code, and objectId is not checked for null.
            findViewById<TextView>(R.id.s)?.let {
                ViewsUtil.setOnThrottledClickListener(it, View.OnClickListener {
                    UnifiedStatisticsReporter
                        .obtain()
                        .withResourceKey("near_mail_keypage")
                        .withAccessPoint(2)
                        .withReportTypeTwo()
                        .withExtInt2(2)
                        .withExtInt3(3)
                        .withExtString1(this.entity.objectId.toString())
                        .uploadNow()

                    PayPageSource.source = 6

                    RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
                        .withInt("arg_banner_flag", 1)
                        .navigation()
                })
            }

            // The label is formatted with 他 when the current user's profile gender is female and 她
            // otherwise.
            findViewById<TextView>(R.id.r)?.let {
                it.text =
                    context.getString(
                        R.string.k,
                        if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) "他" else "她"
                    )
            }

            // Blank content keeps the layout's text; types -1 and -2 below overwrite this text in
            // any case.
            if (!StringUtils.isBlank(entity.content)) {
                findViewById<TextView>(R.id.o1)?.text = entity.content
            }
            // Types other than 2, 1, -1 and -2 change no visibility, and only types 2 and 1 report
            // an exposure event, with ExtInt2 3 and 2.
            when (entity.type) {
                2 -> {
                    //钳子消息,标题包含开钥匙的功能按钮
                    findViewById<TextView>(R.id.j)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.j)?.setText(getStringById(R.string.z))
                    //埋点
                    UnifiedStatisticsReporter
                        .obtain()
                        .withResourceKey("near_mail_keypage")
                        .withAccessPoint(1)
                        .withReportTypeOne()
                        .withExtInt2(3)
                        .withExtString1(entity.objectId.toString())
                        .uploadNow()
                }
                1 -> {
                    //文本和钥匙消息，展示充值和会员获取
                    findViewById<TextView>(R.id.r)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.s)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.F0)?.visibility = View.VISIBLE
                    // ps is shown as given, without a blank check.
                    findViewById<TextView>(R.id.F0)?.text = entity.ps
                    //埋点
                    UnifiedStatisticsReporter
                        .obtain()
                        .withResourceKey("near_mail_keypage")
                        .withAccessPoint(1)
                        .withReportTypeOne()
                        .withExtInt2(2)
                        .withExtString1(entity.objectId.toString())
                        .uploadNow()
                }
                -1 -> {
                    //无解锁权益的钥匙消息，标题
                    findViewById<TextView>(R.id.j)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.j)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.j)?.setText(getStringById(R.string.m))
                    findViewById<TextView>(R.id.o1)?.setText(getStringById(R.string.v))
                    findViewById<TextView>(R.id.o1)?.gravity = Gravity.START
                }
                -2 -> {
                    //普通用户，属于钳子消息
                    //标签，标题，底部按钮
                    findViewById<TextView>(R.id.j)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.j)?.visibility = View.VISIBLE
                    // Type -2 differs from -1 by also swapping the image and using a different
                    // body string.
                    findViewById<ImageView>(R.id.t0)?.setImageResource(R.drawable.n)
                    findViewById<TextView>(R.id.j)?.setText(getStringById(R.string.m))
                    findViewById<TextView>(R.id.o1)?.setText(getStringById(R.string.o))
                    findViewById<TextView>(R.id.o1)?.gravity = Gravity.START
                }
            }
        }
    }

    /**
     * Asks UnlockMailLoveKeyManager to clear its key dialog once the window is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        UnlockMailLoveKeyManager.getInstance().clearKeyDialog()
    }

    /**
     * 播放解锁的动画
     */
    fun playUnlockAnimation() {

        // The parent check inflates the stub at most once; the nullable cast still throws if the
        // inflated root is not an UnlockLoveKeyView.
        val stubView = findViewById<ViewStub>(R.id.G1)
        if (stubView != null && stubView.parent != null) {
            unlockView = stubView.inflate() as UnlockLoveKeyView?
        }
        if (unlockView != null) {
            unlockView!!.loadAnimation(object : OnAnimationCallback {
                // Hides the panel and the close button while the animation runs.
                override fun onAnimationStart() {
                    findViewById<ConstraintLayout>(R.id.B)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.V)?.visibility = View.GONE
                }

                // The listener hears the end before dismiss, which also cancels the timer through
                // the dismiss listener.
                override fun onAnimationEnd() {
                    listener?.onAnimationEnd()
                    dismiss()
                }
            })
        }
    }

    /**
     * Only onFinish acts; onTick is empty, so the 1000 ms interval has no visible effect.
     */
    inner class DismissCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // Dismisses only while the activity is neither finishing nor destroyed, so a late
            // finish leaves a closing activity's dialog alone.
            if (mContext != null && !mContext.isFinishing && !mContext.isDestroyed) {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * In milliseconds: 30000 gives a 30-second timer.
         */
        private const val COUNT_DOWN_TIME = 30000
    }
}
