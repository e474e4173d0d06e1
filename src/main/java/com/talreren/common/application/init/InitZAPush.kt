/*
 * Startup task that sets the ZAPush config before initializing its manager with the context, then
 * clears old push records through PushRecordDao.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.db.dao.PushRecordDao
import com.talreren.common.framework.push.ZAPushConfig
import com.talreren.push.ZAPush

/**
 * 初始化ZAPush
 */
class InitZAPush : Task() {
    override fun run() { // 设置配置
        ZAPush.setConfig(ZAPushConfig())
        // 初始化 ZAPush SDK
        ZAPush.getManager().init(context)

        // 清理过期的推送记录
        PushRecordDao.INSTANCE.clearOldRecords()
    }

}
