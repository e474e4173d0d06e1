package com.talreren.common.application.init

import com.alibaba.android.arouter.launcher.ARouter
import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication

class InitArouter : Task() {
    override fun run() {
        val application = BaseApplication.getInstance()
        // The debug calls run only in debug builds, and they come before ARouter.e.
        if (application.isDebug) {
            // 调试包下的 ARouter 调试设置
            ARouter.j()
            ARouter.i()
        }

        ARouter.e(BaseApplication.getInstance())
    }

    /**
     * Must run on the main thread.
     */
    override fun runOnMainThread(): Boolean {
        return true
    }
}
