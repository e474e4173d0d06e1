/*
 * Adapts BaseDataUploadTask to the event database and the report endpoint. setItems stores rows,
 * appendItems deletes them, and getFailedItems reads the stored rows back. uploadAsync posts a
 * batch and reports success through the callback. isEmpty here answers whether the network is
 * reachable.
 */
package com.talreren.autotrack.manual.task

import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.core.global.logic_util.JSONUtil
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.global.system_util.Util
import com.talreren.autotrack.core.server_config.network.Response
import com.talreren.autotrack.database.EventDBProxy
import com.talreren.autotrack.database.bean.EventSqlBean
import com.talreren.autotrack.manual.api.EventReportApi
import com.talreren.autotrack.manual.entity.EventUploadEntity
import com.talreren.lib.data.uploader.task.BaseDataUploadTask
import com.talreren.lib.data.uploader.task.IDataUploadTask
import com.talreren.network.Callback
import com.talreren.network.ZANetwork

/**
 * 数据上报任务
 */
class EventUploadTask : BaseDataUploadTask<EventSqlBean>() {

    override fun setItems(items: List<EventSqlBean>) {
        EventDBProxy.getInstance().insert(items)
    }

    /**
     * Removes the given rows from the local database by their ids.
     */
    override fun appendItems(items: List<EventSqlBean>) {
        TrackLog.warn("移除本地数据库数据:" + items.size)
        EventDBProxy.getInstance().deleteByIds(items)
    }

    /**
     * Returns network connectivity, and true when no context is available.
     */
    override fun isEmpty(): Boolean {
        // 当处于有网络环境时为true
        EventTrackProvider.getInstance().getContext()?.let {
            return Util.isNetworkConnected(it)
        }
        return true
    }

    override fun uploadAsync(items: List<EventSqlBean>, callback: IDataUploadTask.ICallBack) {
        TrackLog.warn("上报到服务器:" + items.size)
        // Each stored JSON row is parsed back into an entity, so the batch is sent as one JSON
        // array.
        val reportData = JSONUtil.toJsonString(items.map {
            JSONUtil.parseJson(it.json, EventUploadEntity::class.java)
        })
        val reportConfig = EventTrackProvider.getInstance().trackConfig.serverConfig
        val eventPath = reportConfig.path
        val params = hashMapOf<String, String>()
        params[reportConfig.paramName] = reportData
        // Config params are added after the data field, so a config key equal to paramName
        // replaces the event data.
        @Suppress("UNCHECKED_CAST")
        params.putAll(reportConfig.getParams() as Map<String, String>)
        ZANetwork.createRequestManager()
            .request(
                ZANetwork.createApi(EventReportApi::class.java)
                    .reportEvent(eventPath, params)
            )
            .subscribe(object : Callback<Response<Response.Data>>() {
                override fun onNext(baseResponse: Response<Response.Data>?) {
                    // Succeeds only when a response arrives and is not marked as an error.
                    callback.onResult(baseResponse != null && !baseResponse.isError)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    callback.onResult(false)
                }
            })
    }

    /**
     * Copies the rows returned by getAll2 into a new list.
     */
    override fun getFailedItems(): List<EventSqlBean> {
        return EventDBProxy.getInstance().getAll2().toList()
    }

}
