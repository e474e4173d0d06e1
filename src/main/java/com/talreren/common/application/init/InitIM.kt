/*
 * Startup task that initializes the IM component ZAIM with a default ZAIMConfig.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.framework.im.ZAIM
import com.talreren.common.framework.im.config.ZAIMConfig

/**
 * 初始化im组件
 */
class InitIM : Task() {
    override fun run() {
        val zaimConfig = ZAIMConfig()
        ZAIM.init(zaimConfig)
    }

}
