package com.talreren.message.ui.videocall

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.util.ToastUtils
import com.talreren.business.account.AccountManager
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.framework.im.manager.VideoCallStateManager
import com.talreren.message.R
import com.talreren.message.databinding.ActivityVideoCallBinding

/**
 * Video call page. The call itself (camera, renderer, media link) runs in a device engine that is
 * not part of this build: this screen stands in for it. As caller ("userId") it first asks the live
 * API whether the user holds a video-call card; as callee ("isCallee", "callerId", "roomId") it
 * opens at once. While it is open, VideoCallStateManager reports a call in progress.
 */
@Route(path = "/module_message/message/VideoCallActivity")
class VideoCallActivity : BaseTitleTransparentBindingActivity<ActivityVideoCallBinding>() {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val isCallee: Boolean by lazy { intent.getBooleanExtra("isCallee", false) }

    /** The other side: the callee for an outgoing call, the caller for an incoming one. */
    private val peerId: Long by lazy {
        if (isCallee) intent.getLongExtra("callerId", 0) else intent.getLongExtra("userId", 0)
    }

    private val roomId: String by lazy { intent.getStringExtra("roomId") ?: "" }

    override fun getBindingLayoutId(): Int {
        return R.layout.d
    }

    override fun init() {
        VideoCallStateManager.getInstance().setInVideoCall(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViewData() {
        val webView = findViewById<WebView>(R.id.H1)
        webView?.settings?.javaScriptEnabled = true
        if (peerId <= 0) {
            finish()
            return
        }
        if (isCallee) {
            showCall(webView)
            return
        }
        LiveApiService.checkHasVideoCard(AccountManager.getInstance().userId.toString()) { hasCard ->
            mainHandler.post {
                if (isFinishing) {
                    return@post
                }
                if (hasCard) {
                    showCall(webView)
                } else {
                    ToastUtils.showToastText(this, getString(R.string.message__video_call_no_card))
                    finish()
                }
            }
        }
    }

    private fun showCall(webView: WebView?) {
        val text = if (isCallee) getString(R.string.message__video_call_incoming, peerId, roomId)
        else getString(R.string.message__video_call_outgoing, peerId)
        webView?.loadDataWithBaseURL(null, "<html><body><p>$text</p></body></html>", "text/html", "utf-8", null)
    }

    override fun bindListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        VideoCallStateManager.getInstance().setInVideoCall(false)
    }
}
