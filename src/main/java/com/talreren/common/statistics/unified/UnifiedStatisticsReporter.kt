package com.talreren.common.statistics.unified

import com.alibaba.android.arouter.launcher.ARouter
import com.talreren.common.framework.session.AppSessionManager
import com.talreren.common.iprovider.profile.IMyBasicProfileCacheProvider
import com.talreren.common.statistics.unified.base.BaseUnifiedStatisticsReporter
import com.talreren.common.statistics.unified.entity.UnifiedStatisticsUploadEntity
import com.talreren.common.statistics.unified.manager.UnifiedStatisticsManager
import com.talreren.common.statistics.unified.transform.UnifiedStatisticsDataTransform
import com.talreren.log.LogUtils
import java.io.Serializable

/**
 * Desc:  统一埋点上报
 */
@Deprecated("")
class UnifiedStatisticsReporter: BaseUnifiedStatisticsReporter(), Serializable {

    // 事件发生唯一标识
    var periodId: String? = null
        /**
         * All fields are written only through the with* builders or createEntity.
         */
        private set

    // 事件发生时间
    var occurTime: Long = 0L
        private set

    /**
     * 接入点
     */
    var accessPoint: Int? = null
        private set

    /**
     * 页面行为，例如 2
     */
    var pageAction: Int = 0
        private set

    /**
     * 事件类型，例如 1、2
     */
    var reportType: Int = 0
        private set

    /**
     * 资源类别，必传
     */
    var resourceKey: String? = null
        private set

    var vip: Int? = null
        private set

    /**
     * extInt1：int型
     */
    var extInt1: Int? = null
        private set

    /**
     * extInt2：int型
     */
    var extInt2: Int? = null
        private set

    /**
     * extInt3：int型
     */
    var extInt3: Int? = null
        private set

    /**
     * extInt4：int型
     */
    var extInt4: Int? = null
        private set

    /**
     * extInt5：int型
     */
    var extInt5: Int? = null
        private set

    /**
     * extInt6：int型
     */
    var extInt6: Int? = null
        private set

    /**
     * extInt7：int型
     */
    var extInt7: Int? = null
        private set

    /**
     * extInt8：int型
     */
    var extInt8: Int? = null
        private set

    /**
     * extInt9：int型
     */
    var extInt9: Int? = null
        private set

    /**
     * extInt10：int型
     */
    var extInt10: Int? = null
        private set

    /**
     * extString1：String型
     */
    var extString1: String? = null
        private set

    /**
     * extString2：String型
     */
    var extString2: String? = null
        private set

    /**
     * extString3：String型
     */
    var extString3: String? = null
        private set

    /**
     * extString4：String型
     */
    var extString4: String? = null
        private set

    /**
     * extString5：String型
     */
    var extString5: String? = null
        private set

    /**
     * extString6：String型
     */
    var extString6: String? = null
        private set

    /**
     * extString7：String型
     */
    var extString7: String? = null
        private set

    /**
     * extString8：String型
     */
    var extString8: String? = null
        private set

    /**
     * extString9：String型
     */
    var extString9: String? = null
        private set

    /**
     * extString10：String型
     */
    var extString10: String? = null
        private set

    /**
     * extString11：String型
     */
    var extString11: String? = null
        private set

    /**
     * extString12：String型
     */
    var extString12: String? = null
        private set

    /**
     * extString13：String型
     */
    var extString13: String? = null
        private set

    /**
     * extString14：String型
     */
    var extString14: String? = null
        private set

    /**
     * extString15：String型
     */
    var extString15: String? = null
        private set

    /**
     * extString16：String型
     */
    var extString16: String? = null
        private set

    /**
     * extString17：String型
     */
    var extString17: String? = null
        private set

    /**
     * extString18：String型
     */
    var extString18: String? = null
        private set

    /**
     * extString19：String型
     */
    var extString19: String? = null
        private set

    /**
     * extString20：String型
     */
    var extString20: String? = null
        private set

    /**
     * extString21：String型
     */
    var extString21: String? = null
        private set

    /**
     * extString22：String型
     */
    var extString22: String? = null
        private set

    /**
     * extString23：String型
     */
    var extString23: String? = null
        private set

    /**
     * extString24：String型
     */
    var extString24: String? = null
        private set

    /**
     * extString25：String型
     */
    var extString25: String? = null
        private set

    /**
     * extString26：String型
     */
    var extString26: String? = null
        private set

    /**
     * extString27：String型
     */
    var extString27: String? = null
        private set

    /**
     * extString28：String型
     */
    var extString28: String? = null
        private set

    /**
     * extString29：String型
     */
    var extString29: String? = null
        private set

    /**
     * extString30：String型
     */
    var extString30: String? = null
        private set


    /**
     * Returns null without stamping anything when resourceKey is missing. Otherwise periodId, vip
     * and occurTime are overwritten on every call, so a reused reporter is restamped. They must be
     * set before toUploadEntity, which reads this object.
     */
    override fun createEntity(): UnifiedStatisticsUploadEntity? {
        // resourceKey 为必传字段
        if (resourceKey == null) {
            LogUtils.error("UnifiedStatisticsReporter resourceKey can not be null")
            return null
        }
        periodId = AppSessionManager.appSessionId
        // A provider must be registered at this route. A missing or different provider makes the
        // non-null cast throw.
        val myBasicProfileCacheProvider = ARouter.getInstance()
            .build("/business/provider/MyBasicProfileCache")
            .navigation() as IMyBasicProfileCacheProvider
        // 所有埋点事件统一设置vip字段
        vip = if (myBasicProfileCacheProvider.hasCache()) 1 else 0
        // Uses the manager's corrected time rather than the device clock; the debug log shows both
        // for comparison.
        occurTime = UnifiedStatisticsManager.getInstance().correctedTime
        LogUtils.debug("UnifiedStatisticsReporter occurTime" + occurTime + "  curTime:" + System.currentTimeMillis())
        return UnifiedStatisticsDataTransform.toUploadEntity(this)
    }

    /**
     * Builders mutate this instance and return it for chaining, so a shared reporter shares every
     * value.
     */
    fun withAccessPoint(accessPoint: Int?): UnifiedStatisticsReporter {
        this.accessPoint = accessPoint
        return this
    }

    fun withReportType(reportType: Int): UnifiedStatisticsReporter {
        this.reportType = reportType
        return this
    }

    /**
     * Shortcut for report type 1.
     */
    fun withReportTypeOne(): UnifiedStatisticsReporter {
        return withReportType(1)
    }

    /**
     * Shortcut for report type 2.
     */
    fun withReportTypeTwo(): UnifiedStatisticsReporter {
        return withReportType(2)
    }

    fun withPageAction(pageAction: Int): UnifiedStatisticsReporter {
        this.pageAction = pageAction
        return this
    }

    /**
     * Shortcut for page action 2.
     */
    fun withPageActionTwo(): UnifiedStatisticsReporter {
        return withPageAction(2)
    }

    /**
     * The parameter is non-null, and this is the only way to satisfy the resourceKey check in
     * createEntity.
     */
    fun withResourceKey(resourceKey: String): UnifiedStatisticsReporter {
        this.resourceKey = resourceKey
        return this
    }

    /**
     * A null argument clears the field.
     */
    fun withExtInt1(extInt1: Int?): UnifiedStatisticsReporter {
        this.extInt1 = extInt1
        return this
    }

    fun withExtInt2(extInt2: Int?): UnifiedStatisticsReporter {
        this.extInt2 = extInt2
        return this
    }

    fun withExtInt3(extInt3: Int?): UnifiedStatisticsReporter {
        this.extInt3 = extInt3
        return this
    }

    fun withExtInt4(extInt4: Int?): UnifiedStatisticsReporter {
        this.extInt4 = extInt4
        return this
    }

    fun withExtInt5(extInt5: Int?): UnifiedStatisticsReporter {
        this.extInt5 = extInt5
        return this
    }

    fun withExtInt6(extInt6: Int?): UnifiedStatisticsReporter {
        this.extInt6 = extInt6
        return this
    }

    fun withExtInt10(extInt10: Int?): UnifiedStatisticsReporter {
        this.extInt10 = extInt10
        return this
    }

    fun withExtString1(extString1: String?): UnifiedStatisticsReporter {
        this.extString1 = extString1
        return this
    }

    fun withExtString2(extString2: String?): UnifiedStatisticsReporter {
        this.extString2 = extString2
        return this
    }

    fun withExtString3(extString3: String?): UnifiedStatisticsReporter {
        this.extString3 = extString3
        return this
    }

    companion object {
        /** A new reporter, in the property form some Kotlin callers read (JVM name kept apart from getInstance). */
        val instance: UnifiedStatisticsReporter
            @JvmName("newInstance") get() = UnifiedStatisticsReporter()


        @JvmStatic
        fun create() = UnifiedStatisticsReporter()

        /** Same as create, the name most callers use. */
        @JvmStatic
        fun obtain() = UnifiedStatisticsReporter()

        /** Same as create, under the name the mine, register and recommend pages call. */
        @JvmStatic
        fun getInstance() = UnifiedStatisticsReporter()
    }

}
