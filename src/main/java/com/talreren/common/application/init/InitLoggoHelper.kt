/*
 * Startup task that initializes ZALoggoHelper, the loggo reporting component, with the application
 * instance.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.datasystem.loggo.ZALoggoHelper

/**
 * 初始化loggo的上报组件
 */
class InitLoggoHelper : Task() {
    override fun run() {
        val application = BaseApplication.getInstance()
        ZALoggoHelper.init(application)
    }
}
