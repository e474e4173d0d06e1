/*
 * Startup task, flagged to run async, that turns the image loader's logging on only in debug
 * builds and installs ZAImageLoader with a Glide-backed loading strategy.
 */
package com.talreren.common.application.init

import com.cheng.lib.launchertasklib.task.Task
import com.talreren.common.application.BaseApplication
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.lib.image.loader.integration.glide.GlideImageLoaderStrategy
import com.talreren.lib.image.loader.utils.LogUtil

/**
 * 初始化ImageLoader
 */
class InitImageLoader : Task() {
    override fun run() {
        LogUtil.setEnabled(BaseApplication.getInstance().isDebug)
        ZAImageLoader.install(context, GlideImageLoaderStrategy())
    }


    override fun runAsync(): Boolean {
        return true
    }
}
