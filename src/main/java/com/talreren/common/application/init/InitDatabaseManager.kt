/*
 * Startup task that only calls CommonDatabaseManager.getInstance so the manager is created at
 * launch.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.db.CommonDatabaseManager

/**
 * 初始化数据库
 */
class InitDatabaseManager : Task() {
    override fun run() {
        CommonDatabaseManager.getInstance(context)
    }

}
