/*
 * Checks camera and external-storage permission, and opens the app's system details screen so the
 * user can grant them. On Android M and later the camera check reads the runtime permission.
 * Before M it tries to open and configure camera 0, and any failure counts as no permission.
 */
package com.talreren.business.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.talreren.base.util.ToastUtils
import com.talreren.common.application.BaseApplication

object PermissionCompat {

    /**
     * 判断是否有相机权限
     */
    @JvmStatic
    fun hasCameraPermission(): Boolean {
        // On M and above this checks the runtime permission without probing the camera.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(BaseApplication.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        } else {
            // Opens camera 0 and writes its own parameters back to it; an exception at any step
            // sets the result to false.
            var canRecord = true
            var mCamera: Camera? = null
            try {
                mCamera = Camera.open(0)
                val mParameters = mCamera!!.parameters
                mCamera.parameters = mParameters
            } catch (e: Exception) {
                canRecord = false
            }

            // The camera is released even when the parameter round-trip failed, so it is not left
            // held open. Errors while releasing are ignored and do not change the result.
            if (mCamera != null) {
                try {
                    mCamera.stopPreview()
                    mCamera.release()
                } catch (e: Exception) {

                }
            }
            canRecord
        }
    }

    @JvmStatic
    fun openAppSettings(context: Context) {
        try {
            //跳转到应用详情
            val localIntent = Intent()
            // If starting the settings screen throws, for example because no activity matches, the
            // user sees a long toast instead.
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(localIntent)
        } catch (e: Exception) {
            ToastUtils.showToastWithDuration(context,"权限检测失败，请检查应用权限设置",Toast.LENGTH_LONG)
        }
    }

    /**
     * 判断是否获取到文件操作权限
     */
    @JvmStatic
    fun hasStoragePermission(): Boolean {
        val write = ContextCompat.checkSelfPermission(BaseApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // 0 equals PackageManager.PERMISSION_GRANTED, so any other result returns false.
        if (write == 0) {
            return true

        }
        return false
    }
}
