/*
 * Shows a bottom dialog where the user writes a message to one target user, keeps the text as a
 * per-user draft in RecommendUtil, and sends it through LeaveMessageModel. The dialog is its own
 * LifecycleOwner: initViews moves its registry to started, window focus moves it between resumed
 * and paused, and dismiss stops and destroys it. That lifecycle bounds both the send-result
 * observer and the lifecycleScope coroutines. Views are looked up in initViews and kept in
 * nullable fields, which the listeners, touch handling and animation reach with safe calls. A
 * successful send result plays a one-shot SVGA animation, then closes the dialog and runs
 * onDismissCallback.
 */
package com.talreren.near.recommend.leave_message

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.talreren.base.ActivityManager
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.business.utils.DecorateSvgManager
import com.talreren.business.utils.ext.replaceSexTag
import com.talreren.common.framework.im.provider.IIMProvider
import com.talreren.common.framework.network.api.Resource
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.GenderUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.ext.hideKeyboard
import com.talreren.common.utils.ext.launchDelayed
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setInvisible
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.showKeyboard
import com.talreren.common.utils.ext.throttleClick
import com.talreren.common.widget.BaseMainBottomDialog
import com.talreren.log.LogUtils
import com.talreren.near.login.manager.LoginConfigManager
import com.talreren.near.recommend.R
import com.talreren.near.recommend.util.RecommendUtil
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

/**
 * vipMode and the cached profile's isVip together pick the layout variant: only when both are
 * false are the two non-VIP tips shown and the chat button hidden. fileUrl is loaded as the avatar
 * image.
 */
class LeaveMessageDialog(
    context: Context,
    private val vipMode: Boolean,
    private val targetUserId: Long,
    private val fileUrl: String,
    private val onDismissCallback: (() -> Unit)? = null
) : BaseMainBottomDialog(context, R.style.b), LifecycleOwner {

    /**
     * Handed out by the lifecycle getter; its state changes only in initViews,
     * onWindowFocusChanged and dismiss.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)
    private val model by lazy { LeaveMessageModel() }

    // No-op target for the TextWatcher callbacks that are not needed
    private val noOp by lazy {
        // The invocation handler ignores the method and its arguments, and every TextWatcher
        // method returns void, so each forwarded call just returns.
        Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java)
        ) { _, _, _ -> } as TextWatcher
    }

    private var svgaView: SVGAImageView? = null
    private var closeView: View? = null
    private var avatarView: ImageView? = null
    private var firstTipView: TextView? = null
    private var secondTipView: TextView? = null
    private var vipTipView: TextView? = null
    private var toggleView: TextView? = null
    private var inputView: EditText? = null
    private var countView: TextView? = null
    private var submitView: View? = null
    private var bannerImageView: ImageView? = null
    private var contentView: View? = null
    private var cancelView: View? = null
    private var chatView: View? = null
    /**
     * True while the toggle is held down and the banner replaces the input; onTouchEvent reads it
     * to choose between expand and collapse.
     */
    private var expanded: Boolean = false
    /**
     * Length of messageText, or 0 when the text is blank; the submit check reads this rather than
     * messageText.
     */
    private var textLength = 0
    /**
     * Latest full input text, spaces included; it is sent as-is and reported with the submit
     * event.
     */
    private var messageText: String = ""

    /**
     * Returns the configured sample URL for the female or male variant, based on the cached
     * profile gender; initViews loads it into the banner image. Returns null when leaveWordConfig
     * is missing.
     */
    private fun getHintText(): String? {
        return if (GenderUtils.isFemale(MyBasicProfileCache.getInstance().gender)) {
            LoginConfigManager.getInstance().staticResources2.leaveWordConfig?.sampleUrlFemale
        } else {
            LoginConfigManager.getInstance().staticResources2.leaveWordConfig?.sampleUrlMale
        }
    }

    private fun pickRandomHint(): String? {
        val hints = LoginConfigManager.getInstance().staticResources2.leaveWordConfig?.leaveWords
        // A missing or empty word list gives a null hint.
        var hint = hints?.randomOrNull()
        // The picked word goes through replaceSexTag before initViews sets it as the input hint.
        hint = hint.replaceSexTag()
        return hint
    }

    /**
     * Reverses expand by hiding the banner, restoring the toggle's collapsed style, and showing
     * the input, submit and counter. It also shows the tips chosen by the same VIP condition
     * initViews used, then gives the input focus. Unlike expand, it reports no event.
     */
    private fun collapse() {
        bannerImageView.setGone()
        toggleView?.backgroundResource = R.drawable.D
        toggleView?.textColorResource = R.color.b
        inputView.setVisible()
        submitView.setVisible()
        countView.setVisible()

        if (!MyBasicProfileCache.getInstance().isVip && !vipMode) {
            firstTipView.setVisible()
            secondTipView.setVisible()
        } else {
            vipTipView.setVisible()
        }

        inputView?.requestFocus()
        expanded = false
    }

    /**
     * Sends one click report for this target: clickItem is 1 for close, 2 for chat, 3 for submit
     * (with the message as extString2) and 4 for expand. Access point 2 and report type two set
     * these apart from the open report sent in show.
     */
    private fun reportEvent(clickItem: Int, extString2: String? = null) {
        UnifiedStatisticsReporter
            .obtain()
            .withResourceKey("near_rec_leavingmsgfloatpage")
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt2(clickItem)
            .withExtString1(targetUserId.toString())
            .withExtString2(extString2)
            .uploadNow()
    }

    /**
     * A failed result is ignored, so the dialog stays open with the text in place.
     */
    private fun onSendResult(result: Resource<*>) {
        if (result.isSuccess()) {
            sendMsgSuccess()
        }
    }

    /**
     * Runs after a successful send. It hides the keyboard, shows a toast and removes the stored
     * draft, so the next dialog for this user starts empty.
     */
    private fun sendMsgSuccess() {
        inputView?.let { it.hideKeyboard() }

        ToastUtils.showToastRes(context, R.string.g)
        RecommendUtil.removeMessage(targetUserId)

        // Both callbacks end with dismiss plus onDismissCallback, so if the asset fails to load
        // the dialog closes at once without animation. These are the only places the callback
        // runs; closing through the close or cancel views skips it.
        DecorateSvgManager.sharedInstance.showAssetSvga("send_free_mail_success.svga", object : DecorateSvgManager.DecorateSvgaCallback {
            override fun onSvgaReady(drawable: SVGADrawable, width: Int, height: Int) {
                // Blocks outside-touch cancel so the animation can play to its end.
                setCanceledOnTouchOutside(false)

                avatarView.setInvisible()
                contentView.setInvisible()
                chatView.setInvisible()
                closeView.setInvisible()
                inputView.setInvisible()
                submitView.setInvisible()
                countView.setInvisible()
                firstTipView.setInvisible()
                secondTipView.setInvisible()
                vipTipView.setInvisible()
                toggleView.setInvisible()
                svgaView.setVisible()

                // A single loop makes onFinished fire after one play, which closes the dialog.
                svgaView?.loops = 1
                svgaView?.setImageDrawable(drawable)
                svgaView?.startAnimation()
                svgaView?.callback = object : SVGACallback {
                    override fun onPause() {

                    }

                    override fun onRepeat() {

                    }

                    override fun onFinished() {
                        dismiss()
                        onDismissCallback?.invoke()
                    }

                    override fun onStep(frame: Int, percentage: Double) {

                    }
                }
            }

            override fun onError() {
                dismiss()
                onDismissCallback?.invoke()
            }
        })
    }

    /**
     * Called while the toggle is pressed. It shows the banner, switches the toggle to its pressed
     * style, and hides the input, submit and counter along with the tips for the current VIP
     * condition.
     */
    private fun expand() {
        bannerImageView.setVisible()
        toggleView?.backgroundResource = R.drawable.E
        toggleView?.textColorResource = R.color.a
        inputView?.clearFocus()
        inputView.setInvisible()
        submitView.setInvisible()
        countView.setInvisible()

        if (!MyBasicProfileCache.getInstance().isVip && !vipMode) {
            firstTipView.setInvisible()
            secondTipView.setInvisible()
        } else {
            vipTipView.setInvisible()
        }

        expanded = true
        reportEvent(4)
    }

    /**
     * Wires the views found in initViews; because of the safe calls, a missing view just skips its
     * listener.
     */
    override fun initListeners() {
        closeView?.throttleClick {
            dismiss()
            reportEvent(1)
        }

        // Gets the IM provider from the router and opens the chat page for the target user in the
        // top activity. If the route resolves to null, nothing opens but the click is still
        // reported.
        chatView?.throttleClick {
            (RouterManager.getRouteObject("/module_message/provider/IMProvider") as IIMProvider?)?.startChatPage(ActivityManager.getInstance().getTopBaseActivity(), targetUserId)
            reportEvent(2)
        }

        // Only afterTextChanged does work; the other two callbacks forward to the no-op proxy.
        inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                noOp.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                noOp.onTextChanged(s, start, before, count)
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                messageText = editable?.toString() ?: ""
                // Whitespace-only input counts as empty
                textLength = if (editable?.trim()?.isNotEmpty() == true) {
                    // For example, "  hi there " gives messageText length 11 and textLength 11,
                    // spaces counted, while "   " gives textLength 0 and the counter still shows
                    // 3/200.
                    messageText.length
                } else {
                    0
                }

                // The counter uses the raw length, not textLength.
                countView?.text = "${messageText.length}/200"
                // Every edit is saved as the draft for targetUserId.
                RecommendUtil.putMessage(targetUserId, messageText)
            }
        })

        // Runs after the watcher is attached, so restoring the draft triggers afterTextChanged and
        // fills messageText, textLength and the counter. If it ran first, those fields would stay
        // empty and submit would be refused until the user typed.
        inputView?.setText(RecommendUtil.getMessage(targetUserId))

        // The report goes out before the length check, so rejected attempts are counted too.
        // textLength must exceed 10: 10 characters shows a toast, 11 sends, and blank text always
        // counts as 0.
        submitView?.throttleClick {
            reportEvent(3, messageText)

            if (textLength <= 10) {
                ToastUtils.showToastRes(context, R.string.b)
            } else {
                model.sendMessage(messageText, vipMode)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.d
    }

    override fun initViews() {
        // After these two events, any observer registered on this dialog starts in the started
        // state.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        closeView = findViewById(R.id.x0)
        contentView = findViewById(R.id.f)
        cancelView = findViewById(R.id.T2)
        avatarView = findViewById(R.id.v0)
        firstTipView = findViewById(R.id.I2)
        secondTipView = findViewById(R.id.O)
        vipTipView = findViewById(R.id.P)
        toggleView = findViewById(R.id.p0)
        inputView = findViewById(R.id.s0)
        countView = findViewById(R.id.t0)
        submitView = findViewById(R.id.y)
        chatView = findViewById(R.id.e0)
        bannerImageView = findViewById(R.id.N)
        svgaView = findViewById(R.id.q2)

        // The model needs the target id before any sendMessage call.
        model.targetId = targetUserId

        inputView?.hint = pickRandomHint()
        secondTipView?.paint?.isFakeBoldText = true
        vipTipView?.paint?.isFakeBoldText = true
        // bannerImageView!! throws if the layout lacks that view.
        ImageLoaderUtil.loadImage(bannerImageView!!, getHintText())

        if (!MyBasicProfileCache.getInstance().isVip && !vipMode) {
            vipTipView?.setGone()
            chatView?.setGone()
            secondTipView?.setVisible()
            secondTipView?.text = LoginConfigManager.getInstance().staticResources2.leaveWordConfig?.notVipTitle?.formatMessage()
            firstTipView?.setVisible()
            firstTipView?.text = LoginConfigManager.getInstance().staticResources2.leaveWordConfig?.notVipSubtitle.replaceSexTag()
        } else {
            vipTipView?.setVisible()
            chatView?.setVisible()
            vipTipView?.text = LoginConfigManager.getInstance().staticResources2.leaveWordConfig?.vipTitle.replaceSexTag()
            secondTipView?.setGone()
            firstTipView?.setGone()
        }
    }

    /**
     * Reaching DESTROYED cancels lifecycleScope, including a pending delayed keyboard request. The
     * close view, the cancel view and both success paths all go through here.
     */
    override fun dismiss() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        inputView?.let { it.hideKeyboard() }
        super.dismiss()
    }

    override fun initDialogState() {
        // Registered with the dialog as owner, so whether results are delivered depends on
        // lifecycleRegistry's state.
        model.sendResult.observe(this) {
            onSendResult(it)
        }

        cancelView?.throttleClick {
            dismiss()
        }

        // avatarView!! throws if the layout lacks that view.
        ImageLoaderUtil.loadAvatar(avatarView!!, fileUrl)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Dialog.onTouchEvent receives only touches that no view in the window consumed. The hit test
     * checks that the event lies strictly inside the toggle's x..x+width and y..y+height. For
     * example, a toggle with x=40 and width=100 accepts 40<x<140.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Pressing the toggle shows the banner; releasing it or touching elsewhere restores the input
        if (event.x > (toggleView?.x ?: 0f) && event.x < (toggleView?.x ?: 0f) + (toggleView?.width ?: 0) && event.y > (toggleView?.y ?: 0f) && event.y < (toggleView?.y ?: 0f) + (toggleView?.height ?: 0)) {
            // Any non-UP event inside the toggle, such as DOWN or MOVE, expands once; UP inside
            // collapses; other combinations fall through to the default handling.
            if (event.action != MotionEvent.ACTION_UP && !expanded) {
                expand()
                return true
            } else if (event.action == MotionEvent.ACTION_UP && expanded) {
                collapse()
                return true
            }

            return super.onTouchEvent(event)
        } else if (expanded) {
            collapse()
            return true
        }

        return super.onTouchEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        LogUtils.debug("DEV-D-leaveMessageDialog", "onWindowFocusChanged:$hasFocus")

        if (hasFocus) {
            // On gaining focus the registry resumes. After a 50 ms delay the work switches to the
            // main thread, which moves the cursor to the end of any restored draft, focuses the
            // input and opens the keyboard.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            lifecycleScope.launch(Dispatchers.IO) {
                launchDelayed(50L) {
                    withContext(Dispatchers.Main) {
                        inputView?.setSelection(inputView?.text?.length ?: 0)
                        inputView?.requestFocus()
                        inputView?.showKeyboard()
                    }
                }
            }
        } else {
            // On losing focus the registry pauses and the keyboard is hidden on the main thread.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            lifecycleScope.launch(Dispatchers.Main) {
                inputView?.let { it.hideKeyboard() }
            }
        }
    }

    override fun show() {
        // Reports the open once per show call, using access point 1 and report type one.
        super.show()
        UnifiedStatisticsReporter
            .obtain()
            .withResourceKey("near_rec_leavingmsgfloatpage")
            .withAccessPoint(1)
            .withReportTypeOne()
            .withExtString1(targetUserId.toString())
            .uploadNow()
    }

    override fun initData() {
    }
}
