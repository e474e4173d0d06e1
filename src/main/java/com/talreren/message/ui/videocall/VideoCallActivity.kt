package com.talreren.message.ui.videocall

import android.annotation.SuppressLint
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.framework.im.manager.VideoCallStateManager
import com.talreren.message.R
import com.talreren.message.databinding.ActivityVideoCallBinding

/**
 * Video call page. The call itself (camera, renderer, media link) runs in a device engine that is
 * not part of this build: this screen stands in for it, for the caller ("userId") and the callee
 * ("isCallee", "callerId", "roomId") alike. While it is open, VideoCallStateManager reports a call
 * in progress.
 */
@Route(path = "/module_message/message/VideoCallActivity")
class VideoCallActivity : BaseTitleTransparentBindingActivity<ActivityVideoCallBinding>() {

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
        showCall(webView)
    }

    private fun showCall(webView: WebView?) {
        val text = if (isCallee) getString(R.string.message__video_call_incoming, peerId, roomId)
        else getString(R.string.message__video_call_outgoing, peerId)
        webView?.loadDataWithBaseURL(null, "<html><body><p>${TextUtils.htmlEncode(text)}</p></body></html>", "text/html", "utf-8", null)
    }

    override fun bindListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoCallStateManager.getInstance().setInVideoCall(false)
    }
}
