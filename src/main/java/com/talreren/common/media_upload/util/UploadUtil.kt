/*
 * Static helpers for upload task lists and local file checks.
 */
package com.talreren.common.media_upload.util

import com.talreren.base.util.FileUtils
import com.talreren.common.media_upload.entity.BaseTask
import java.io.File

object UploadUtil {
    /**
     * Joins the FileUtils.getFileExtension result of each task's uploadUrl with commas and no
     * trailing comma, e.g. three tasks give "x,y,z"; a null or empty list appends nothing.
     */
    @JvmStatic
    fun joinTaskPaths(list: List<BaseTask>?): String {
        val result = StringBuilder()
        val size = list?.size ?: 0
        var index = 0
        while (index < size) {
            val path = FileUtils.getFileExtension(list!![index].uploadUrl)
            if (index == size - 1) {
                result.append(path)
            } else {
                result.append(path).append(",")
            }
            index++
        }
        return result.toString()
    }

    /**
     * 根据地址找到对应的Task
     *
     * @param tasks   Task集合
     * @param srcPath 待比较的地址
     * @return 唯一匹配的Task，无匹配或匹配多个时返回null
     */
    @JvmStatic
    fun <T : BaseTask> findTaskByPath(tasks: List<T>, srcPath: String): T? {
        var isFound = false
        var result: T? = null
        for (task in tasks) {
            // Matching is by suffix, and a null uploadUrl never matches; a second match returns
            // null at once, e.g. urls /a/b.jpg and /c/b.jpg with srcPath b.jpg give null.
            if (task.uploadUrl?.endsWith(srcPath) == true) {
                if (isFound) {
                    return null
                }
                isFound = true
                result = task
            }
        }
        if (isFound) {
            return result
        }
        return null
    }

    // 判断路径对应的文件是否存在
    @JvmStatic
    fun fileExists(path: String?): Boolean {
        // A null path gives false without touching the file system.
        return path?.run { File(this).exists() } ?: false
    }
}
