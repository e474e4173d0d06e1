package com.talreren.common.statistics.unified.base

import com.talreren.common.statistics.unified.entity.UnifiedStatisticsUploadEntity
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager

/**
 * 统一统计打点基础类，实现打点时需要实体上报，可以通过继承该基类重写{@link #createEntity()}方法即可实现
 * 上报数据不是必要需要立刻上传，可以等待下次上传，此时需要调用异步上传接口uploadAsync()
 * 如果是关键数据需要直接上传，可以调用同步上传接口uploadNow()
 */
abstract class BaseUnifiedStatisticsReporter {
    private val uploadEntityList: MutableList<UnifiedStatisticsUploadEntity?> = ArrayList()

    /**
     * 创建统一统计打点实体类对象
     */
    abstract fun createEntity(): UnifiedStatisticsUploadEntity?

    /**
     * 同步上传，会刷新之前漏传的打点数据
     */
    open fun uploadNow() {
        uploadListNow(collectPendingEntities())
    }

    /**
     * A null list is ignored. Otherwise the whole list is sent synchronously through the shared
     * manager instance.
     */
    fun uploadListNow(list: List<UnifiedStatisticsUploadEntity?>?) {
        if (list != null) {
            val manager: UnifiedStatisticsManager = UnifiedStatisticsManager.getInstance()
            manager.uploadSync(list)
        }
    }

    /**
     * Adds the newly created entity, if any, and returns a copy of the pending entities; the
     * internal list is cleared so each entity is handed out only once.
     */
    fun collectPendingEntities(): List<UnifiedStatisticsUploadEntity?> {
        val uploadEntity: UnifiedStatisticsUploadEntity? = createEntity()
        if (uploadEntity != null) {
            uploadEntityList.add(uploadEntity)
        }
        val pendingEntities: List<UnifiedStatisticsUploadEntity?> = ArrayList(uploadEntityList)
        uploadEntityList.clear()
        return pendingEntities
    }

    /**
     * 异步上传，会自动刷新所有的漏传数据
     */
    open fun uploadAsync() {
        uploadListAsync(collectPendingEntities())
    }

    fun uploadListAsync(list: List<UnifiedStatisticsUploadEntity?>) {
        val manager: UnifiedStatisticsManager = UnifiedStatisticsManager.getInstance()
        manager.uploadListAsync(list)
    }
}
