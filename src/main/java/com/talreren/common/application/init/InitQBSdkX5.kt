/*
 * Startup task whose run does nothing, so scheduling it has no effect.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task

class InitQBSdkX5 : Task() {
    override fun run() {
    }
}
