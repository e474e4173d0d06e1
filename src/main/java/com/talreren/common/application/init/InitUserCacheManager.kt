/*
 * Startup task that only reads UserCacheManager.instance so the cache manager is created at
 * launch.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.cache.UserCacheManager

class InitUserCacheManager : Task() {
    override fun run() {
        // —— 初始化用户缓存管理器
        UserCacheManager.instance
    }
}
