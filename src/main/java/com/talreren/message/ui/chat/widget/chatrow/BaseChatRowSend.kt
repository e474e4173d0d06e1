/*
 * Base row for messages the local user sent. It binds the resend button, sending indicator,
 * read-status and guide-tip views, then shows or hides them on each update according to sendState.
 * While a message is sending, a pulse animation on the indicator starts after a delay. A Handler,
 * an ObjectAnimator and an animationCancelled flag are shared by the update, the attach and detach
 * callbacks and the cancel path. Subclasses choose the read-status behaviour and the resend action
 * through open hooks.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talreren.business.account.cache.MyBasicProfileCache
import com.talreren.common.utils.ext.gone
import com.talreren.common.utils.ext.visible
import com.talreren.message.R

abstract class BaseChatRowSend @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseChatRow(context, attrs, defStyle) {

    protected var resendButton: ImageView? = null
    /**
     * Copies the resend button's visibility on every update.
     */
    private var resendWord: View? = null // the resend button's word, shown and hidden with it
    protected var sendingIndicator: TextView? = null
    protected var readStatusText: TextView? = null
    protected var statusLabel: TextView? = null
    open var mGuideTip: TextView? = null

    /**
     * Set when the message leaves the sending state, so a delayed or reattached animation does not
     * start.
     */
    private var animationCancelled = false
    /**
     * Main-looper handler; it holds only the delayed animation start, so clearing all of its
     * callbacks is safe.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var sendingAnimator: ObjectAnimator? = null

    override fun inflateLayout() {
        super.inflateLayout()
        resendButton = findViewById(R.id.Z)
        resendWord = findViewById(R.id.resend_word)
        sendingIndicator = findViewById(R.id.S0)
        readStatusText = findViewById(R.id.k1)
        statusLabel = findViewById(R.id.i1)
        mGuideTip = findViewById(R.id.j1)
        // Runs after every view is looked up, so subclass hooks can rely on these fields.
        onViewsBound()
    }

    override fun onBindExtras() {
        super.onBindExtras()
        // Fires longCallback once for each new timestamp. For example, sendTimeLocal null and
        // timestamp 1000 invoke the callback with 1000 and store 1000, and a later bind with the
        // same value skips it.
        if (mMessageEntity?.sendTimeLocal != mMessageEntity?.timestamp && mMessageEntity?.timestamp != null) {
            mChatVM?.longCallback?.invoke(mMessageEntity!!.timestamp)
            mMessageEntity?.sendTimeLocal = mMessageEntity?.timestamp
        }
    }

    override fun updateContent() {
        super.updateContent()

        // Only rows whose showsSendStatus returns false manage the read label. VIP users see a
        // read or unread label once sendState is 0, and everyone else has it hidden.
        if (!showsSendStatus()) {
            readStatusText?.let { textView ->
                if (MyBasicProfileCache.getInstance().isVip) {
                    if (mMessageEntity?.sendState == 0) {
                        textView.visible()
                        if (mMessageEntity?.isObjectHasRead == true) {
                            textView.text = "已读"
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.c))
                        } else {
                            textView.text = "未读"
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.a))
                        }
                    } else {
                        textView.gone()
                    }
                } else {
                    textView.gone()
                }
            }
        }

        // sendState 0: sent, 1: sending, any other state shows the resend button
        when (mMessageEntity?.sendState) {
            0 -> {
                cancelSendingAnimation()
                sendingIndicator?.gone()
                resendButton?.gone()
                statusLabel?.gone()
            }
            1 -> {
                // Starts the pulse only if the message is still sending 2000 ms later. Clearing
                // the flag after posting is fine because the runnable runs later on this same
                // thread.
                handler.postDelayed({ runAnimationTask() }, 2000)
                animationCancelled = false
                resendButton?.gone()
                statusLabel?.gone()
            }
            else -> {
                cancelSendingAnimation()
                sendingIndicator?.gone()
                resendButton?.visible()
                // The listener is set on every update, but onResendClick acts only when sendState
                // is 2.
                resendButton?.setOnClickListener { onResendClick(it) }
                statusLabel?.gone()
            }
        }
        resendButton?.let { resendWord?.visibility = it.visibility }

        hideGuideTip()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending delayed start and stops the pulse while the row is off screen.
        handler.removeCallbacksAndMessages(null)
        sendingAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes a pulse that existed before detach, unless the message has since left the
        // sending state.
        if (!animationCancelled) sendingAnimator?.start()
    }

    protected open fun showsSendStatus(): Boolean = true

    protected open fun hideGuideTip() {
        mGuideTip?.gone()
    }

    protected open fun onViewsBound() {}

    protected open fun onContentClick() {}

    private fun runAnimationTask() {
        startSendingAnimation()
    }

    @SuppressLint("ObjectAnimatorBinding")
    protected open fun startSendingAnimation() {
        if (animationCancelled) return

        sendingIndicator?.visible()

        // Keyframes 1.0, 1.2, 1.2, 0.8, 0.8, 1.0 over 500 ms give five 100 ms linear segments,
        // looped forever.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.2f, 0.8f, 0.8f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.2f, 0.8f, 0.8f, 1.0f)

        val animator = ObjectAnimator.ofPropertyValuesHolder(sendingIndicator, scaleX, scaleY).apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        // Cancels any earlier animator first, so only one pulse drives the indicator.
        sendingAnimator?.cancel()
        sendingAnimator = animator
        animator.start()
    }

    private fun cancelSendingAnimation() {
        animationCancelled = true
        // Also removes a delayed start that has not fired yet.
        handler.removeCallbacksAndMessages(null)
        sendingAnimator?.cancel()
        sendingAnimator = null

        if (sendingIndicator?.visibility == View.VISIBLE) {
            sendingIndicator?.clearAnimation()
            sendingIndicator?.gone()
        }
    }

    private fun onResendClick(v: View) {
        if (mMessageEntity?.sendState == 2) {
            onContentClick()
        }
    }
}
