/*
 * Startup task that initializes ToastUtils with the application instance.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.base.util.ToastUtils
import com.talreren.common.application.BaseApplication

/**
 * 初始化Toast通用弹窗工具
 */
class InitToastUtils : Task() {
    override fun run() {
        ToastUtils.initToast(BaseApplication.getInstance())
    }

}
