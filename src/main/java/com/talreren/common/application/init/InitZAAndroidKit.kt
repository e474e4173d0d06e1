/*
 * Startup task, flagged to run async, that initializes ZAAndroidKit with the application and a
 * ZAKitConfig built from the same application instance.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication
import com.talreren.common.kit.ZAKitConfig
import com.talreren.lib.kit.ZAAndroidKit

/**
 * 启动任务：初始化 ZAAndroidKit
 */
class InitZAAndroidKit : Task() {
    override fun run() {
        val application = BaseApplication.getInstance()
        ZAAndroidKit.init(application, ZAKitConfig(BaseApplication.getInstance()))
    }

    override fun runAsync(): Boolean {
        return true
    }
}
