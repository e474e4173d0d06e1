/*
 * Startup task, flagged to run async, that initializes ZANetwork with a ZANetworkConfig built from
 * the same context.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.framework.network.ZANetworkConfig
import com.talreren.network.ZANetwork

/**
 * 初始化 Network 网络模块
 */
class InitNetwork : Task() {
    override fun run() {
        ZANetwork.init(context, ZANetworkConfig(context))
    }

    override fun runAsync(): Boolean {
        return true
    }
}
