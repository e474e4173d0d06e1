/*
 * Turns a tracked UI event into zero or more reports. dealEvent builds a FilterElement on a
 * Default-dispatcher coroutine, asks the FilterImpl filter for matching LocalEventConfig entries,
 * and runs dealConfig once per match. dealConfig fills an EventReporter with the config keys, the
 * action type chosen by eventType, and the element's index and extra. It may then resolve a source
 * integer through the path recorder and EventSourceFinder, and finally applies server-side ext
 * parameters before flushing. When a source list is present, that last part runs inside callbacks,
 * so the flush can happen after dealConfig returns.
 */
package com.talreren.autotrack.handler

import android.app.Dialog
import android.text.TextUtils
import com.talreren.autotrack.core.event_handler.EventHandlerInterface
import com.talreren.autotrack.core.filter.FilterImpl
import com.talreren.autotrack.core.filter.FilterManager
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.global.GlobalCoroutine
import com.talreren.autotrack.core.global.system_util.TackLogMonitor
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig
import com.talreren.autotrack.core.server_config.entity.SourceEntity
import com.talreren.autotrack.core.source.ext.toSourceCell
import com.talreren.autotrack.core.source.record.AbsSourcePathRecorder
import com.talreren.autotrack.ext_params.EventExtraParamFetcher
import com.talreren.autotrack.ext_params.ExtraParamsPageFinder
import com.talreren.autotrack.manual.EventReporter
import com.talreren.autotrack.source.EventSourceFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply only createFilterElement and eventType; the filtering, reporter setup and
 * flushing are shared here.
 */
abstract class AbsEventHandler<T> : EventHandlerInterface<T> {

    /**
     * 创建FilterElement对象
     * 用于过滤模块匹配上报配置
     */
    abstract fun createFilterElement(target: T, vararg params: Any?): FilterElement?

    abstract val eventType: EventType

    override fun dealEvent(target: T, vararg params: Any?) {
        // dealEvent returns at once and target is used later on a background thread; a null
        // FilterElement or a null filter result ends the event with no report.
        GlobalCoroutine.getCoroutineScope().launch(Dispatchers.Default) {
            //先创建FilterElement对象
            val filterElement = createFilterElement(target, *params)
            filterElement?.run {
                val list = FilterManager.getInstance().getInstance(FilterImpl::class.java).filter(filterElement)
                // Each matched config is handled separately, so one event matching two configs
                // produces two independent reporters.
                list?.forEach { localEventConfig ->
                    TrackLog.debugTagged(
                        "track_handler",
                        "匹配到上报的数据：$localEventConfig"
                    )
                    TackLogMonitor.report(
                        "匹配到上报的数据：$localEventConfig  page:${filterElement.eventKey}  type:${filterElement.type}",
                        4
                    )
                    dealConfig(localEventConfig, filterElement, target)
                }
            }
        }
    }

    /**
     * 对Config进行处理
     */
    open fun dealConfig(eventConfig: LocalEventConfig, filterElement: FilterElement, target: T) {
        // cacheNow starts true and is overwritten by dealExtParams; when it ends false, dealConfig
        // does not call flush itself.
        var cacheNow = true
        val eventReporter = EventReporter.create()
            .setResourceKey(eventConfig.resourceKey)
            .setExtInteger1(eventConfig.accessPoint)
        //曝光事件和点击事件的区分
        when (eventType) {
            // Exposure maps to setActionTypeOne and Click to setActionTypeTwo, covering both
            // EventType cases.
            EventType.Exposure -> {
                eventReporter.setActionTypeOne()
            }
            EventType.Click -> {
                eventReporter.setActionTypeTwo()
            }
        }
        //index和extra传值
        if (filterElement.index >= 0) {
            // An index of 0 is still sent here as "0", while a negative index leaves the field
            // unset; dealExtParams later passes 0 for both.
            eventReporter.setExtString28(filterElement.index.toString())
        }
        // TextUtils.isEmpty is true for both null and "", so either skips ExtString29.
        if (!TextUtils.isEmpty(filterElement.extra)) {
            eventReporter.setExtString29(filterElement.extra)
        }
        val sourceList = eventConfig.sourceList
        // A null or empty sourceList skips path recording and source matching, so the else branch
        // builds and flushes the report synchronously.
        if (sourceList != null && sourceList.isNotEmpty()) {
            TrackLog.error("SourcePathRecorder:\n\n【采集的sourceList---$sourceList】")
            // Dialogs use recordDialogPath with a flag that is true only for click handlers; every
            // other target uses dispatchRecord, and both end in the same setSourceParam callback.
            if (target is Dialog) {
                AbsSourcePathRecorder.recordDialogPath(
                    target,
                    eventType == EventType.Click,
                    null
                ) { sourcePathData ->
                    setSourceParam(sourcePathData, sourceList, eventReporter) {
                        cacheNow = dealExtParams(eventConfig, filterElement, cacheNow, eventReporter, target)
                        if (cacheNow) {
                            eventReporter.flush()
                        }
                    }
                }
            } else {
                AbsSourcePathRecorder.dispatchRecord(obj = target) { sourcePathData ->
                    setSourceParam(sourcePathData, sourceList, eventReporter) {
                        cacheNow = dealExtParams(eventConfig, filterElement, cacheNow, eventReporter, target)
                        if (cacheNow) {
                            eventReporter.flush()
                        }
                    }
                }
            }
        } else {
            cacheNow = dealExtParams(eventConfig, filterElement, cacheNow, eventReporter, target)
            if (cacheNow) {
                eventReporter.flush()
            }
            // Logged after the flush, so it does not affect the report.
            TrackLog.error("SourcePathRecorder:【have no source---${filterElement.eventKey}---${filterElement.elementKey}】")
        }
    }

    /**
     * 解析Source，将匹配到的Integer值设置到eventReporter后回调
     */
    private fun setSourceParam(
        sourcePathData: FilterElement?,
        sourceList: List<SourceEntity>,
        eventReporter: EventReporter,
        callback: () -> Unit
    ) {
        // With no recorded path the source step is skipped and the callback runs right away, so
        // the report still goes out without ExtInteger3.
        if (sourcePathData == null) {
            callback()
            return
        }
        val sourceCell = sourcePathData.toSourceCell(
            eventType == EventType.Click
        )
        // The callback runs whether or not a source matches; a null sourceInt leaves ExtInteger3
        // unset before the ext-params step.
        EventSourceFinder.matchSourceAsync(
            sourceList,
            sourceCell
        ) { sourceInt ->
            if (sourceInt != null) {
                eventReporter.setExtInteger3(sourceInt)
            }
            callback()
        }
    }

    /**
     * Returns the incoming cacheNow unchanged when the config has no parameters; otherwise the
     * result of fetchParams replaces it.
     */
    private fun dealExtParams(
        eventConfig: LocalEventConfig,
        sourcePathData: FilterElement,
        cacheNow: Boolean,
        eventReporter: EventReporter,
        target: T
    ): Boolean {
        var result = cacheNow
        val parameters = eventConfig.parameters
        parameters?.run {
            var index = 0
            //后端配置中有ext的参数，进行解析与赋值
            //index属性小于1时，index为0
            if (sourcePathData.index > 0) {
                // Only positive indices pass through: index 4 passes 4, while index 0 or -2 passes
                // 0.
                index = sourcePathData.index
            }
            var pageId: String? = null
            // For a null target, fetchParams receives a null pageId.
            if (target != null) {
                pageId = ExtraParamsPageFinder.getPageId(target)
            }
            result = EventExtraParamFetcher.getInstance().fetchParams(parameters, eventReporter, index, pageId)
        }
        return result
    }

    sealed class EventType {
        object Exposure : EventType()
        object Click : EventType()
    }
}
