/*
 * Entry point for event uploading: new entities are turned into JSON-backed database beans and
 * handed to an upload task. The other methods forward to the shared DataUploadExecutor.
 */
package com.talreren.autotrack.manual.manager

import com.talreren.autotrack.core.global.logic_util.JSONUtil
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.database.bean.EventSqlBean
import com.talreren.autotrack.manual.entity.EventUploadEntity
import com.talreren.autotrack.manual.task.EventUploadTask
import com.talreren.lib.data.uploader.core.DataUploadExecutor

class EventUploadManager {

    companion object {
        /**
         * One instance per process, created on the first getInstance call under a lock.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventUploadManager()
        }

        @JvmStatic
        fun getInstance(): EventUploadManager {
            return instanceLazy.value
        }
    }

    /**
     * Each call builds a fresh EventUploadTask, and each entity is logged as JSON before it is
     * wrapped.
     */
    fun saveAndUpload(list: List<EventUploadEntity>) {
        EventUploadTask()
            .addItems(list.map {
                val json = JSONUtil.toJsonString(it)
                TrackLog.warnTagged("track_handler", "将上报数据缓存至数据库：$json")
                EventSqlBean(json)
            })
            .upload()
    }

    fun resumeUpload() {
        DataUploadExecutor.getInstance().flushCache()
    }

    /**
     * Pause and cancel make the same executor call, as do resume and flush.
     */
    fun pauseUpload() {
        DataUploadExecutor.getInstance().reactivateTimeDownTask()
    }

    fun cancelUpload() {
        DataUploadExecutor.getInstance().reactivateTimeDownTask()
    }

    fun flushUpload() {
        DataUploadExecutor.getInstance().flushCache()
    }

}
