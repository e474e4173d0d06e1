/*
 * Finds the Agora and TRTC log directories in app storage and lists their files for upload.
 * getLogDirectory uses the external files directory when storage is mounted and that directory is
 * available, and otherwise the internal one; it also creates the requested subdirectory.
 * getAgoraLogs filters ".log" files by an hour stamp taken from the file name. getTrtcLogs returns
 * every ".xlog" file. Both listing methods catch their exceptions and return whatever paths they
 * have collected so far.
 */
package com.talreren.common.framework.datasystem.thirdparty

import android.content.Context
import android.os.Environment
import com.talreren.common.application.BaseApplication
import com.talreren.lib.datasystem.DataSystem
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * agora声网上传日志util
 */
object UploadAgoraLogUtils {
    /**
     * 获取日志文件存放目录
     */
    fun getLogDirectory(context: Context, subDir: String): String {
        // filesDir is kept when external storage is not mounted or when getExternalFilesDir
        // returns null.
        var directory = context.filesDir
        // 判断sd卡是否可用
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            if (context.getExternalFilesDir(null) != null) {
                directory = context.getExternalFilesDir(null)
            }
        }
        val aDir = File(directory!!.absolutePath + File.separator + subDir)

        if (!aDir.exists()) {
            // The path is returned whether or not mkdirs succeeds.
            aDir.mkdirs()
        }
        return aDir.absolutePath
    }

    @JvmStatic
    fun getAgoraLogs(startTime: Long, endTime: Long): ArrayList<String> {
        return listAgoraLogFilesInRange(startTime, endTime, "agoralog")
    }

    @JvmStatic
    fun getTrtcLogs(startTime: Long, endTime: Long): ArrayList<String> {
        return listXlogFiles(startTime, endTime, "trtclog")
    }

    fun listXlogFiles(startTime: Long, endTime: Long, logPrefix: String): ArrayList<String> {
        val context = BaseApplication.getContext()
        val rootPath = getLogDirectory(context, logPrefix)
        val files = ArrayList<String>()
        try {
            val aFile = File(rootPath)
            // The filter is used only for its side effect: it adds matching paths to files and
            // returns false, so the array listFiles returns is empty and is ignored.
            aFile.listFiles { filePath ->
                if (filePath.isFile) {
                    val fileName = filePath.name
                    // Every file ending in ".xlog" is kept, and no time range is applied in this
                    // method.
                    if (fileName.endsWith(".xlog")) {
                        try {
                            files.add(filePath.path)
                        } catch (e: Exception) {
                            DataSystem.module("live")
                                .level(6)
                                .write("uploadAgoraLog():  filePaths is error $filePath")
                        }

                    }
                }
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return files
    }

    fun listAgoraLogFilesInRange(startTime: Long, endTime: Long, logPrefix: String): ArrayList<String> {
        val context = BaseApplication.getContext()
        val rootPath = getLogDirectory(context, logPrefix)
        // Both bounds are reduced to hour precision in the default locale and time zone. A file
        // stamped with the hour that contains startTime is therefore included, even if it was
        // written before startTime within that hour.
        val sdf = SimpleDateFormat("yyyyMMddHH", Locale.getDefault())
        val fStartTime = sdf.format(startTime)
        val fEndTime = sdf.format(endTime)
        val files = ArrayList<String>()
        try {
            val aFile = File(rootPath)
            aFile.listFiles { filePath ->
                if (filePath.isFile) {
                    val fileName = filePath.name
                    if (fileName.endsWith(".log")) {
                        try {
                            // The four-character ".log" suffix is removed, and the name is then
                            // cut at its first underscore, when one appears after the first
                            // character. For example, "1234567890_2.log" becomes "1234567890".
                            val fLogTime = filePath.name.substring(0, filePath.name.length - 4)
                            val dirtyChar = fLogTime.indexOf("_")
                            var logTime = fLogTime
                            if (dirtyChar > 0) {
                                logTime = logTime.substring(0, dirtyChar)
                            }
                            // A prefix that is not numeric throws. The catch below writes the file
                            // to the "live" module at level 6, and the file is skipped.
                            val lLogTime = java.lang.Long.valueOf(logTime)
                            // The hour stamps are compared as Longs, and both bounds are included.
                            if (lLogTime >= java.lang.Long.valueOf(fStartTime) && lLogTime <= java.lang.Long
                                    .valueOf(fEndTime)
                            ) {
                                files.add(filePath.path)
                            }
                        } catch (e: Exception) {
                            DataSystem.module("live")
                                .level(6)
                                .write("uploadAgoraLog():  filePaths is error $filePath")
                        }

                    }
                }
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return files
    }
}
