/*
 * Hosts the chat screen as a shell activity. launchWithOptions packs user_id, source and
 * business_type into the intent, and initViewData hands those extras to a ChatContainerFragment.
 * The activity itself only forwards touch events to the shared ChatViewModel and reports a
 * statistics event on back.
 */
package com.talreren.message.ui.chat.p2p.ui

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import androidx.activity.viewModels
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingFragmentActivity
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.FragmentUtils
import com.talreren.message.R
import com.talreren.message.databinding.ActivityChatBinding
import com.talreren.message.ui.chat.viewmodel.ChatViewModel

class ChatActivity : BaseTitleTransparentBindingFragmentActivity<ActivityChatBinding>() {

    val viewModel: ChatViewModel by viewModels()

    override fun getBindingLayoutId(): Int = R.layout.a

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Forwards each touch to the view model's listener, when one is set, before normal
        // dispatch. The result is ignored, so the listener cannot consume the event.
        viewModel.dispatcherListener?.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 初始化页面
     */
    override fun init() {
        setTitleBarVisible(false)
    }

    /**
     * 初始化控件数据
     */
    override fun initViewData() {
        // Passes all intent extras through, so the fragment receives user_id, source and
        // business_type.
        val fragment = ChatContainerFragment.newInstance(intent.extras)
        // Uses the same container id that getFragmentContainerId reports.
        FragmentUtils.replaceOrAddFragment(supportFragmentManager, R.id.z, fragment)
    }

    /**
     * 初始化监听
     */
    override fun bindListener() {
    }

    /**
     * fragment容器id
     */
    override fun getFragmentContainerId() = R.id.z

    override fun isKeyboardEnable() = false

    fun observeData() {
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        // Reports only after the back dispatch has run.
        reportChatStatistics()
    }

    /**
     * 聊天页面埋点
     */
    fun reportChatStatistics() {
        // Falls back to 0 when the activity was started without a user_id extra.
        val userId = intent.getLongExtra("user_id", 0)
        UnifiedStatisticsReporter.getInstance()
            .withResourceKey("near_mail_talkpage") // resource_key
            .withAccessPoint(2)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtString1(userId.toString())
            .uploadAsync()
    }

    companion object {
        /**
         * 跳转到用户聊天页面
         */
        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, userId: Long) {
            launchWithOptions(context, userId)
        }

        /**
         * 跳转到用户聊天页面（支持额外参数）
         */
        @JvmStatic
        @JvmOverloads
        fun launchWithOptions(context: Context, userId: Long, source: Int = 0, businessType: Int = 0) {
            // source and businessType default to 0, so launch sends 0 for both.
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("source", source)
            intent.putExtra("business_type", businessType)
            context.startActivity(intent)
        }
    }
}
