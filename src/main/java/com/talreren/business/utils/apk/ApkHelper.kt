/*
 * Checks whether a package is installed and starts its launcher activity through the application
 * context. launchApp first calls isAppInstalled, then asks the package manager for the launch
 * intent. When the package is missing, or when any exception occurs while launching, it shows a
 * long toast instead of throwing.
 */
package com.talreren.business.utils.apk

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.Toast

import com.talreren.base.util.ToastUtils
import com.talreren.common.application.BaseApplication
import com.talreren.log.LogUtils

import kotlin.jvm.JvmStatic

object ApkHelper {
    @JvmStatic
    fun isAppInstalled(packname: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = BaseApplication.getContext().packageManager.getPackageInfo(packname, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // A NameNotFoundException leaves packageInfo null, so an unknown package yields false
        // rather than an exception.
        return packageInfo != null
    }

    @JvmStatic
    fun launchApp(packageName: String?) {
        if (packageName != null) {
            try {
                val packageManager = BaseApplication.getContext().packageManager
                if (isAppInstalled(packageName)) {
                    // An installed package with no launcher activity gives a null intent. The !!
                    // then throws, and the catch below shows the generic toast.
                    val intent = packageManager.getLaunchIntentForPackage(packageName)
                    // 通过Application的Context启动,需要新建任务栈
                    intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApplication.getContext().startActivity(intent)
                } else {
                    ToastUtils.showToastWithDuration(BaseApplication.getContext(), "找不到对应的app$packageName", Toast.LENGTH_LONG)
                }
            } catch (e: Exception) {
                ToastUtils.showToastWithDuration(BaseApplication.getContext(), "找不到对应的app", Toast.LENGTH_LONG)
                e.printStackTrace()
                LogUtils.error(e.message)
            }
        }
    }
}
