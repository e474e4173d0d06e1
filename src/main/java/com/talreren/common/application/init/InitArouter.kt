package com.talreren.common.application.init

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication

class InitArouter : Task() {
    override fun run() {
        val application = BaseApplication.getInstance()
        // The debug calls run only in debug builds, and they come before ARouter.init.
        if (application.isDebug) {
            // 调试包下的 ARouter 调试设置
            ARouter.openLog()
            ARouter.openDebug()
        }

        registerRouteGroups()
        ARouter.init(BaseApplication.getInstance())
    }

    /**
     * The route tables that kapt generates (ARouter's own services and the app's @Route pages):
     * this build has no arouter-register plugin and a JVM host has no dex for ARouter.init to
     * scan, so their groups are added before init.
     */
    private fun registerRouteGroups() {
        for (module in arrayOf("arouterapi", "app")) {
            val root = try {
                Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
                    .newInstance() as IRouteRoot
            } catch (e: ClassNotFoundException) {
                continue
            }
            val groups = HashMap<String, Class<out IRouteGroup>>()
            root.loadInto(groups)
            groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.newInstance()) }
        }
    }

    /**
     * Must run on the main thread.
     */
    override fun runOnMainThread(): Boolean {
        return true
    }
}
