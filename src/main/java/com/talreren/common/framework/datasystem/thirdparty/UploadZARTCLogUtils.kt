/*
 * Lists ZARTC log files from a "zartc" directory in app storage whose leading numeric name falls
 * inside the requested range. getZartcDirectory resolves that directory and creates it if needed.
 * listZartcLogFiles then walks it, keeps paths that match, and writes any name it cannot parse to
 * the "live" module.
 */
package com.talreren.common.framework.datasystem.thirdparty

import android.content.Context
import android.os.Environment
import com.talreren.common.application.BaseApplication
import com.talreren.lib.datasystem.DataSystem
import java.io.File
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * ZARTC上传日志util
 */
object UploadZARTCLogUtils {
    @JvmStatic
    fun getZartcLogs(startTime: Long, endTime: Long): ArrayList<String> {
        return listZartcLogFiles(startTime, endTime)
    }

    fun getZartcDirectory(context: Context) =
        File(
            (if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                // External storage is used only when it is mounted and getExternalFilesDir is not
                // null; otherwise the internal filesDir is used.
                context.getExternalFilesDir(null)?.absolutePath ?: context.filesDir.absolutePath
            } else {
                context.filesDir.absolutePath
            }) + File.separator + "zartc"
        ).apply {
            if (!exists()) mkdirs()
        }.absolutePath
    /**
     * getExternalFilesDir 和 getExternalCacheDir卸载APP 的时候，会一起删除
     */

    fun listZartcLogFiles(startTime: Long, endTime: Long): ArrayList<String> {
        val context = BaseApplication.getContext()
        val rootPath = getZartcDirectory(context)
        val files = ArrayList<String>()
        try {
            File(rootPath).listFiles { filePath ->
                if (filePath.isFile && filePath.name.contains(".log")) {
                    try {
                        // The name is split on dots and only the first part is parsed. For
                        // example, "1500.log" gives 1500, which is kept for the range 1000..2000,
                        // with both ends included.
                        val logFileName = filePath.name.split("\\.".toRegex()).toTypedArray()
                        if(logFileName.isNotEmpty()){
                            logFileName[0].toLong().run {
                                if (startTime <= this && this <= endTime) {
                                    files.add(filePath.path)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A first part that is not numeric throws, and the file is logged and
                        // skipped.
                        DataSystem.module("live")
                            .level(6)
                            .write("uploadZARTCLog():  filePaths is error $filePath")
                    }
                }
                // Returning false keeps the array from listFiles empty, and the matches are
                // gathered in files.
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return files
    }
}
