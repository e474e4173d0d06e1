/*
 * Shows a full-screen dialog that cannot be cancelled and previews one unlocked message: avatar,
 * nickname, advantage text and a body that is text, an image or an emoji depending on messageType.
 * A caller sets fromMessageList, then calls showUnlockMessage. That method stores the entity,
 * binds views and click handlers in bindContent, vibrates and shows the dialog. The
 * fromMessageList flag and the entity's type together decide which action buttons appear and which
 * exposure event is reported. Each click handler reports a statistics event, and several then
 * navigate and close through dismissWithRefresh, which broadcasts a list refresh first.
 */
package com.talreren.message.ui.unlock_key

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.frame.activity.BaseActivity
import com.talreren.base.util.ViewsUtil
import com.talreren.base.widget.square.SquareImageView
import com.talreren.business.IActivityStartProvider
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.constants.PayPageSource
import com.talreren.business.utils.ZAImageLoaderUtil
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.im.entity.UnlockMessageEntity
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.VibratorUtil
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getFormattedString
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.widget.BoldTextView
import com.talreren.common.widget.RoundImageView
import com.talreren.im.utils.JsonUtils
import com.talreren.message.R
import com.talreren.message.ui.chat.p2p.ui.ChatActivity
import com.talreren.message.ui.chat.widget.expression.ExpressionEntity
import com.talreren.message.ui.chat.widget.image.ChatImageContentEntity

/**
 * The BaseActivity passed in is the navigation origin for the start provider, member center and
 * chat, and the context used for vibration.
 */
class UnLockMessageDialog(
    private val baseActivity: BaseActivity
) : Dialog(baseActivity, R.style.a) {
    /**
     * Null until showUnlockMessage runs. Every handler reads objectId from it, and all content
     * binding in bindContent is skipped while it is null.
     */
    private var unlockMessage: UnlockMessageEntity? = null
    /**
     * Read by bindContent and getSourceType, so it must be set before showUnlockMessage to affect
     * the buttons shown, exposure reporting and the source value of click reports.
     */
    private var fromMessageList: Boolean = false

    init {
        setContentView(R.layout.h)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        // 设置全屏
        val params = window!!.attributes
        // Window width and height are copied from the default display, so the dialog's window
        // covers the whole screen instead of wrapping its content.
        params.width = display.width
        params.height = display.height
        window!!.attributes = params

        // Called in init, so back presses and outside touches never close the dialog; it closes
        // through the handlers that call dismissWithRefresh.
        disableCancel()
    }

    private fun onStartProviderClick(view: View?) {
        // Looks up the provider by its ARouter path. The safe cast yields null when the path does
        // not resolve to an IActivityStartProvider, and then only the report and the dismissal
        // happen.
        val iActivityStartProvider = ARouter.getInstance()
            .build("/app/provider/ActivityStartProvider")
            .navigation() as? IActivityStartProvider
        iActivityStartProvider?.startActivity(baseActivity, 3)

        // Click events use access point 2, and ext int 3 tells the buttons apart: 1 here, 2 member
        // center, 3 chat, 4 banner, 5 close.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_msgpoppage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt2(1)
            .withExtInt3(1)
            .withExtString1(
                unlockMessage?.let { it.objectId?.toString() }
            )
            .uploadNow()

        dismissWithRefresh()
    }

    private fun onCloseClick(view: View?) {
        // Unlike the hard-coded values in the other handlers, ext int 2 here comes from
        // getSourceType.
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_msgpoppage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt2(getSourceType())
            .withExtInt3(5)
            .withExtString1(
                unlockMessage?.let { it.objectId?.toString() }
            )
            .uploadNow()

        dismissWithRefresh()
    }

    private fun onMemberCenterClick(view: View?) {
        // The whole handler, report included, runs only when the message has a non-null objectId.
        // Unlike close, chat and start provider, it leaves the dialog open.
        unlockMessage?.objectId?.let {
            UnifiedStatisticsReporter.obtain()
                .withResourceKey("near_mail_msgpoppage")
                .withAccessPoint(2)
                .withReportTypeTwo()
                .withExtInt2(2)
                .withExtInt3(2)
                .withExtString1(
                    unlockMessage?.let { it.objectId?.toString() }
                )
                .uploadNow()

            val source = 7
            // PayPageSource.source is a shared value written just before navigation; the banner
            // handler writes 8 instead of 7.
            PayPageSource.source = source
            // Navigating with baseActivity and request code 258 starts the member center for a
            // result, which is delivered to baseActivity.
            RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
                .withInt(
                    "arg_banner_flag", 7
                ).navigation(baseActivity, 258)
        }
    }

    private fun onMemberBannerClick(view: View?) {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_msgpoppage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt2(getSourceType())
            .withExtInt3(4)
            .withExtString1(
                unlockMessage?.let { it.objectId?.toString() }
            )
            .uploadNow()

        val source = 8
        PayPageSource.source = source
        // This also leaves the dialog open. It navigates without an activity or request code, so
        // no result comes back.
        RouterManager.buildPostcard("/module_mine/MemberCenterActivity")
            .withInt(
                "arg_banner_flag",
                1
            ).navigation()
    }

    private fun onChatClick(view: View?) {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_msgpoppage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt2(3)
            .withExtInt3(3)
            .withExtString1(
                unlockMessage?.let { it.objectId?.toString() }
            )
            .uploadNow()

        // A missing entity or objectId falls back to user id 0 instead of skipping the launch.
        val friendUserID = unlockMessage?.objectId ?: 0L
        ChatActivity.launchWithOptions(baseActivity, friendUserID)
        dismissWithRefresh()
    }

    fun getActivity(): Activity? {
        return baseActivity
    }

    /**
     * Maps the display context to ext int 2 for the close and banner reports. It returns 1 when
     * opened from the message list, whatever the type. Otherwise it returns 2 for type 3, 3 for
     * type 4, and 0 for any other or null type. Example: fromMessageList false and type 4 gives 3.
     */
    fun getSourceType(): Int {
        return if (fromMessageList) {
            1
        } else {
            if (unlockMessage?.type == 3) 2 else if (unlockMessage?.type == 4) 3 else 0
        }
    }

    fun disableCancel() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun dismissWithRefresh() {
        // The refresh broadcast goes out before dismiss, using the application context instead of
        // the dialog's.
        BroadcastUtil.sendBroadcastsWithoutExtras(BaseApplication.getContext(), "refresh_message_list_page")
        dismiss()
    }

    /**
     * Always runs bindContent. A null message only wires listeners and starts the entrance
     * animations, without showing the dialog. A non-null one vibrates for 250 ms through the
     * owning activity, then shows.
     */
    fun showUnlockMessage(message: UnlockMessageEntity?) {
        unlockMessage = message
        bindContent()
        if (message != null) {
            getActivity()?.let {
                VibratorUtil.vibrate(
                    it,
                    250
                )
            }
            show()
        }
    }

    fun setFromMessageList(fromMessageList: Boolean) {
        this.fromMessageList = fromMessageList
    }

    /**
     * Rebinds listeners and content on every call. Body views are hidden first and only the one
     * matching messageType is shown. The action buttons are only ever set VISIBLE here, so their
     * hidden state comes from the layout.
     */
    fun bindContent() {
        // The x0 TextView scrolls its own text, so long text messages stay inside its bounds.
        findViewById<TextView>(R.id.x0).movementMethod = ScrollingMovementMethod.getInstance()
        ViewsUtil.setOnThrottledClickListener(findViewById<TextView>(R.id.j)) {
            onStartProviderClick(it)
        }
        ViewsUtil.setOnThrottledClickListener(findViewById<ImageView>(R.id.V)) {
            onCloseClick(it)
        }
        ViewsUtil.setOnThrottledClickListener(findViewById<TextView>(R.id.r)) {
            onMemberCenterClick(it)
        }
        ViewsUtil.setOnThrottledClickListener(findViewById<TextView>(R.id.s)) {
            onMemberBannerClick(it)
        }
        val tvMemberCenter = findViewById<TextView>(R.id.r)

        // Picks the pronoun for the other party from the cached own profile: 他 when that gender is
        // female, otherwise 她.
        val hisOrHer =
            if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) "他" else "她"

        tvMemberCenter?.text = context.getString(R.string.k, hisOrHer)

        // 基于 unlockMessage 填充真实内容：头像、昵称、优势、内容、PS
        unlockMessage?.let { message ->
            // 头像
            ZAImageLoaderUtil.loadImage(
                findViewById<RoundImageView>(R.id.b),
                PhotoUrlUtils.getSquareCropUrl(message.avatar, 60.dpToPx())
            )
            // 昵称
            findViewById<BoldTextView>(R.id.D0)?.text = message.nickname
            // 优势
            findViewById<TextView>(R.id.a)?.text = message.advantageStr
            // 默认隐藏所有内容 View
            findViewById<TextView>(R.id.x0).setGone()
            findViewById<SquareImageView>(R.id.y0).setGone()
            findViewById<ImageView>(R.id.z0).setGone()

            // 根据类型填充具体内容
            when (message.messageType) {
                // Types 1 to 3 are all shown as plain text in x0.
                1, 2, 3 -> {
                    findViewById<TextView>(R.id.x0)?.setVisible()
                    findViewById<TextView>(R.id.x0)?.text = message.messageContent
                }
                4 -> {
                    // Type 4 content is JSON; if parsing yields null, the image view stays gone.
                    JsonUtils.fromJson<ChatImageContentEntity>(message.messageContent, ChatImageContentEntity::class.java)?.also { imageContent ->
                        findViewById<SquareImageView>(R.id.y0)?.apply {
                            setCornerRadius(8.dpToFloat())
                        }
                        ImageLoaderUtil.loadImage(findViewById<SquareImageView>(R.id.y0), imageContent.url, R.drawable.c)
                        findViewById<SquareImageView>(R.id.y0)?.setVisible()
                    }
                }
                5 -> {
                    // Type 5 content is parsed as an expression and only its emojiUrl is loaded.
                    // Any messageType outside 1 to 5 leaves all body views hidden.
                    JsonUtils.fromJson<ExpressionEntity>(message.messageContent, ExpressionEntity::class.java)?.also { exp ->
                        ImageLoaderUtil.loadImage(findViewById<ImageView>(R.id.z0), exp.emojiUrl, R.drawable.c)
                        findViewById<ImageView>(R.id.z0)?.setVisible()
                    }
                }
            }

            // 埋点 & 显示按钮
            if (fromMessageList) {
                // Exposure events use access point 1, with ext int 2 set to 1 for the message-list
                // case, 2 for type 3 and 3 for type 4. Outside the list, no event is sent for
                // other types.
                findViewById<TextView>(R.id.j)?.visibility = View.VISIBLE
                UnifiedStatisticsReporter.obtain()
                    .withResourceKey("near_mail_msgpoppage")
                    .withAccessPoint(1)
                    .withReportTypeOne()
                    .withExtInt2(1)
                    .withExtString1( "${message.objectId}")
                    .uploadNow()
            } else {
                // Outside the message list the entity's type, not messageType, picks the buttons;
                // messageType only chooses the body.
                when (message.type) {
                    3 -> {
                        findViewById<TextView>(R.id.r)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.s)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.F0)?.apply {
                            visibility = View.VISIBLE
                            text = message.ps
                        }

                        UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_mail_msgpoppage")
                            .withAccessPoint(1)
                            .withReportTypeOne()
                            .withExtInt2(2)
                            .withExtString1("${message.objectId}")
                            .uploadNow()
                    }

                    4 -> {
                        findViewById<LinearLayout>(R.id.t)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.s)?.visibility = View.VISIBLE
                        // replyMessageCount defaults to 0 when null. The formatted string is
                        // parsed as HTML, so markup in the string resource is rendered.
                        findViewById<TextView>(R.id.G0)?.text = Html.fromHtml(
                            getFormattedString(R.string.n, message.replyMessageCount ?: 0)
                        )

                        // The chat listener is attached only in this branch, so layout t responds
                        // to taps only for type 4.
                        ViewsUtil.setOnThrottledClickListener(findViewById<LinearLayout>(R.id.t)) {
                            onChatClick(it)
                        }

                        UnifiedStatisticsReporter.obtain()
                            .withResourceKey("near_mail_msgpoppage")
                            .withAccessPoint(1)
                            .withReportTypeOne()
                            .withExtInt2( 3)
                            .withExtString1( "${message.objectId}")
                            .uploadNow()
                    }
                }
            }
        }

        // Entrance animations start on every bind, including when no message is set.
        UnlockMessageDialogAnimation.popIn(findViewById<ConstraintLayout>(R.id.B))
        UnlockMessageDialogAnimation.fadeIn(findViewById<RoundImageView>(R.id.b))
        UnlockMessageDialogAnimation.fadeIn(findViewById<BoldTextView>(R.id.D0))
        UnlockMessageDialogAnimation.fadeIn(findViewById<TextView>(R.id.a))
        UnlockMessageDialogAnimation.scaleInFromTopLeft(findViewById<FrameLayout>(R.id.h))
        UnlockMessageDialogAnimation.fadeInDelayed(findViewById<TextView>(R.id.x0))
        UnlockMessageDialogAnimation.slideInFromTop(findViewById<LinearLayout>(R.id.t))
        UnlockMessageDialogAnimation.slideInFromTop(findViewById<TextView>(R.id.r))
        UnlockMessageDialogAnimation.slideInFromTop(findViewById<TextView>(R.id.s))
        UnlockMessageDialogAnimation.slideInFromTop(findViewById<TextView>(R.id.j))
        UnlockMessageDialogAnimation.slideInFromTopSmall(findViewById<TextView>(R.id.F0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs when the dialog's window detaches after dismissal and tells the manager singleton
        // to clear its dialog through clearMessageDialog.
        UnlockMailLoveKeyManager.getInstance().clearMessageDialog()
    }
}
