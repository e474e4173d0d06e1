/*
 * Shows a test screen for the login intercept. Its single tappable message, after a throttled
 * click, hands control to LoginInterceptUtil.gotoNextPage. The title bar is hidden and the back
 * press is ignored.
 */
package com.talreren.near.mine.setting.login_intercept.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.talreren.base.util.ViewsUtil
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity
import com.talreren.near.login.R
import com.talreren.near.login.databinding.ActivityTestInterceptLayoutBinding
import com.talreren.near.login.util.LoginInterceptUtil

/**
 * 文件名：TestInterceptActivity
 * 描述：登录拦截-测试登录拦截
 **/
@Route(path = "/module_mine/mine/TestInterceptActivity")
class TestInterceptActivity : BaseTitleTransparentBindingActivity<ActivityTestInterceptLayoutBinding>(), View.OnClickListener {

    override fun getBindingLayoutId(): Int {
        return R.layout.activity_test_intercept_layout
    }

    override fun bindListener() {
        ViewsUtil.setOnThrottledClickListener(binding.messageText, this)
    }

    override fun init() {}

    override fun initViewData() {
        setTitleBarVisible(false)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.messageText -> {
                LoginInterceptUtil.gotoNextPage(this)
            }
        }
    }

    /**
     * The empty body keeps the back key from closing this screen, so tapping the message is the
     * way on.
     */
    override fun onBackPressed() {

    }
}
