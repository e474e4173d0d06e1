/*
 * Startup task that builds a Bugly UserStrategy with the channel, version name and package name,
 * then starts crash reporting on the main thread without making the launcher wait for it.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.tencent.bugly.crashreport.CrashReport
import com.talreren.base.util.DeviceUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.ChannelUtils
import com.talreren.common.utils.ProcessUtils

/**
 * 初始化腾讯bugly
 */
class InitBugly : Task() {
    override fun run() {
        // 获取当前包名和 processName
        val packageName = context.packageName
        // Only the main process is made the upload process: its name equals the package name, so
        // e.g. a process named com.x:push gets false, while an unknown (null) name counts as main.
        val processName = ProcessUtils.getCurrentProcessName(context)

        val strategy = CrashReport.UserStrategy(context)
        // 自定义当前 App 渠道号
        strategy.setAppChannel(ChannelUtils.getChannel(context))
        // 自定义当前 App 版本号
        strategy.setAppVersion(DeviceUtils.getVersionName(context))
        // 自定义 App 包名
        strategy.setAppPackageName(packageName)

        // 是否设置为上报进程
        strategy.setUploadProcess(processName == null || processName == packageName)

        CrashReport.initCrashReport(BaseApplication.getInstance(), "YOUR_BUGLY_APP_ID", false, strategy)
    }

    override fun needWait(): Boolean {
        return false
    }

    override fun runOnMainThread(): Boolean {
        return true
    }
}
