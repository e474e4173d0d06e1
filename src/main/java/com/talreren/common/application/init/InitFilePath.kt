/*
 * Startup task, flagged to run async, that sets FilePathUtils' root directory name to the app's
 * package name.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.base.util.FilePathUtils

/**
 * 初始化文档的路径
 */
class InitFilePath : Task() {
    override fun run() {
        FilePathUtils.setRootDirName(context.packageName)
    }

    override fun runAsync(): Boolean {
        return true
    }

}
