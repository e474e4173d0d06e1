/*
 * SendLogRunnable that ZALoggoHelper.uploadLogs hands to ZALoggo.send; sendLog writes the string
 * list it receives as JSON to the LogFileUpload log.
 */
package com.talreren.common.framework.datasystem.loggo

import com.talreren.base.util.CollectionUtils
import com.talreren.log.LogUtils
import com.talreren.zaloggo.core.SendLogRunnable
import com.talreren.zaloggo.utils.JsonUtils

/**
 * desc   : ZALoggo上传异步方法
 */
class ZALoggoUploadRunnable : SendLogRunnable() {
    override fun sendLog(arrayList: ArrayList<String>?) {
        // A null or empty list is skipped.
        if (CollectionUtils.isEmpty(arrayList)) {
            return
        }
        LogUtils.info(
            "LogFileUpload",
            "ZALoggoUploadRunnable " + JsonUtils.toJson(arrayList)
        )
    }
}
