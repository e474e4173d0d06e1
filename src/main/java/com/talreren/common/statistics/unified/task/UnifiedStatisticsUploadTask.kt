/*
 * Connects unified statistics entities to the generic data uploader. Pending items are written to
 * and read back from the statistics DAO held by UnifiedStatisticsManager. A batch is sent as one
 * JSON string through a UnifiedStatisticsApi request. getFailedItems drains the cached rows of
 * this entity type and parses each stored JSON back into an entity, while setItems persists a
 * list. uploadAsync reports its outcome only through the ICallBack it is given, never through a
 * return value.
 */
package com.talreren.common.statistics.unified.task

import com.talreren.base.util.DeviceUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.statistics.unified.api.UnifiedStatisticsApi
import com.talreren.common.statistics.unified.entity.UnifiedStatisticsUploadEntity
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager
import com.talreren.lib.data.uploader.task.BaseDataUploadTask
import com.talreren.lib.data.uploader.task.IDataUploadTask
import com.talreren.log.LogUtils
import com.talreren.network.ZANetwork
import com.talreren.zaloggo.utils.JsonUtils

class UnifiedStatisticsUploadTask : BaseDataUploadTask<UnifiedStatisticsUploadEntity>() {

    /**
     * The fully qualified class name is returned as the task name, so the name follows the class
     * if it is moved or renamed.
     */
    override fun getTaskName(): String = UnifiedStatisticsUploadTask::class.java.name

    override fun setItems(list: List<UnifiedStatisticsUploadEntity>) {
        UnifiedStatisticsManager.getInstance().statisticsDao.saveStatistics(list)
    }

    override fun appendItems(list: List<UnifiedStatisticsUploadEntity>) {
        UnifiedStatisticsManager.getInstance().statisticsDao.deleteAllByType(UnifiedStatisticsUploadEntity::class.java)
    }

    override fun isEmpty(): Boolean {
        return DeviceUtils.isNetworkConnected(BaseApplication.getContext())
    }

    override fun uploadAsync(
        list: List<UnifiedStatisticsUploadEntity>,
        callback: IDataUploadTask.ICallBack
    ) {
        // JsonUtils may yield null here; in that case no request is built and the callback is
        // never invoked, so the caller gets no result for this batch.
        val listStr = JsonUtils.toJson(list)
        listStr?.let {
            ZANetwork.createRequestManager()
                .api(
                    ZANetwork.createApi(UnifiedStatisticsApi::class.java)
                        .transferUnifiedStatistics(it)
                )
                .callback(
                    object : ZANetworkCallback<ZAResponse<ZAResponse.Data>>() {
                        // A business-level error reports true, the same as onBusinessSuccess; only
                        // onError, raised for a transport failure, reports false.
                        override fun onBusinessError(code: String?, message: String?) {
                            callback.onResult(true)
                        }

                        override fun onBusinessSuccess(response: ZAResponse<ZAResponse.Data>?) {
                            callback.onResult(true)
                        }

                        override fun onError(t: Throwable?) {
                            callback.onResult(false)
                        }
                    }
                )
        }
    }

    override fun getFailedItems(): List<UnifiedStatisticsUploadEntity>? {
        // Takes the cached rows of this entity type out of the DAO and rebuilds entities from the
        // JSON each row stores.
        val statisticsDbBeans =
            UnifiedStatisticsManager.getInstance().statisticsDao.drainCache(
                UnifiedStatisticsUploadEntity::class.java,
                null
            )

        if (statisticsDbBeans != null) {
            val entities = mutableListOf<UnifiedStatisticsUploadEntity>()
            statisticsDbBeans.forEach {
                // Null rows and rows whose JSON does not parse are skipped, so the returned list
                // can be shorter than the number of rows drained.
                if(it != null) {
                    val sts = JsonUtils.fromJson(it.json, UnifiedStatisticsUploadEntity::class.java)
                    sts?.let { entities.add(sts) }
                }
            }
            LogUtils.info("UnifiedStatisticsUploadTask", "getDataFromDB " + JsonUtils.toJson(entities))
            return entities
        }

        // Null, not an empty list, when the DAO returned nothing.
        return null
    }
}
