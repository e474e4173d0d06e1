package com.talreren.message.ui.match

import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.common.utils.ext.throttleClick
import com.talreren.message.R
import com.talreren.message.databinding.ActivityMatchBinding
import com.talreren.message.ui.match.viewmodel.MatchViewModel

/**
 * "It's a match" page, opened after a like turns mutual ("user_id", "source", "avatar_url"). It
 * shows the match text from like/getMatchInfo and hosts MatchSendMessageDialog for the first
 * message; the page closes with the dialog.
 */
@Route(path = "/module_message/message/MatchActivity")
class MatchActivity : BaseTitleTransparentBindingActivity<ActivityMatchBinding>() {

    private val viewModel: MatchViewModel by viewModels()

    private val userId: Long by lazy { intent.getLongExtra("user_id", 0) }

    private val source: Int by lazy { intent.getIntExtra("source", 0) }

    override fun getBindingLayoutId(): Int {
        return R.layout.c
    }

    override fun init() {
    }

    override fun initViewData() {
        viewModel.loadMatchInfo(userId)
    }

    override fun bindListener() {
        viewModel.getMatchInfoLiveData().observe(this) {
            it.data?.copywriting?.let { text -> mBinding.tvTitle.text = text }
        }
        // Send a message: the dialog sends it over IM and the page ends with the dialog.
        mBinding.tvUnit1.throttleClick {
            val dialog = MatchSendMessageDialog.newInstance(userId, source)
            dialog.setDismissCallback { finish() }
            dialog.show(supportFragmentManager, "MatchSendMessageDialog")
        }
        // Go on browsing.
        mBinding.tvUnit2.throttleClick {
            finish()
        }
    }
}
