/*
 * Fills an event's extra parameters from cached URL responses and decides when the event is
 * flushed. fetchParams applies each resolved value to the EventReporter. If a URL has not
 * responded yet, the event is parked in pendingData under its Data hash and indexed by URL in
 * urlToHashes, and a 5-second timeout is posted to a background handler. The event is sent by
 * removeByUrl, the timeout or flushAll, whichever runs first, and all of these lock the same
 * instance monitor.
 */
package com.talreren.autotrack.ext_params

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.talreren.autotrack.core.ext_params.entry.ExtParamsEntry
import com.talreren.autotrack.core.global.system_util.TackLogMonitor
import com.talreren.autotrack.ext.applyExtField
import com.talreren.autotrack.manual.EventReporter

/**
 * 封装带额外参数的eventReporter，设置缓存
 * 加入请求队列 5s后再处理数据
 */
class EventExtraParamFetcher {
    //保存事件中的url
    private val urlToHashes: MutableMap<String, MutableSet<Int>> = mutableMapOf()
    /**
     * Keyed by Data.hashCode; each value's paramsList keeps only entries not yet resolved.
     */
    private val pendingData = mutableMapOf<Int, Data>()
    private val handlerThread = HandlerThread("AbsEventHandler").apply {
        start()
    }

    private val handler = Handler(handlerThread.looper) { msg ->
        if (msg.what == MSG_SEND_PENDING_DATA) synchronized(this@EventExtraParamFetcher) {
            val key = msg.arg1
            val data = pendingData[key]
            // Null when removeByUrl or flushAll already sent the event, making a late timeout a
            // no-op.
            if (data != null) {
                data.paramsList.forEach {
                    urlToHashes[it.url]?.remove(key)
                    if (urlToHashes[it.url]?.isEmpty() == true){
                        urlToHashes.remove(it.url)
                    }
                }
                pendingData.remove(key)
                // With shouldDelaySend false, remaining entries are applied with whatever value
                // the cache now gives, the no-response marker included.
                fetchParams(
                    data.paramsList,
                    data.eventReporter,
                    data.sourceId,
                    data.tag,
                    shouldDelaySend = false
                )
                data.eventReporter.flush()
            }
        }
        true
    }

    companion object {
        private const val MSG_SEND_PENDING_DATA = 1
        const val DEFAULT_VALUE_WHEN_LIMITED = "未能正确获取到额外参数"
        /**
         * Cache value meaning the url has not responded; it parks the event only while
         * shouldDelaySend is true.
         */
        const val DEFAULT_VALUE_WHEN_URL_NOT_RESPONSE = "\$url_not_response\$"

        @JvmStatic
        fun getInstance() = SingletonHolder.fetcher
    }


    internal object SingletonHolder {
        val fetcher = EventExtraParamFetcher()
    }

    @Synchronized
    fun flushAll() {
        // Sends every parked event at once; their queued timeouts later find nothing.
        pendingData.forEach {
            val value = it.value
            fetchParams(
                value.paramsList,
                value.eventReporter,
                value.sourceId,
                value.tag,
                shouldDelaySend = false
            )
            value.eventReporter.flush()
        }
        pendingData.clear()
        urlToHashes.clear()

    }

    @Synchronized
    fun removeByUrl(url: String) {
        urlToHashes[url]?.forEach {
            pendingData[it]?.apply {
                // isFromResponseCall skips building a new Data or re-registering urls; the result
                // is true only if no entry still gets the no-response marker, otherwise the event
                // stays parked.
                if (fetchParams(paramsList, eventReporter, sourceId, tag, isFromResponseCall = true)){
                    pendingData.remove(it)
                    eventReporter.flush()
                }

            }
        }
        // Removes the url even for events still parked; those stay in pendingData for their
        // timeout.
        urlToHashes.remove(url)
    }


    //遍历期间改变列表增删会崩溃，使用copy列表
    @Synchronized
    fun fetchParams(
        paramsList: List<ExtParamsEntry>,
        eventReporter: EventReporter,
        sourceId: Int,
        tag: String?,
        shouldDelaySend: Boolean = true,
        isFromResponseCall: Boolean = false
    ):Boolean {
        var resultList:MutableList<ExtParamsEntry>? = null
        var data: Data? = null
        // Only a first, delayable call builds a Data; resultList is a copy, so entries can be
        // removed while paramsList is iterated.
        if (shouldDelaySend && !isFromResponseCall){
            resultList = ArrayList(paramsList)
            data = Data(resultList,eventReporter,sourceId, tag)
        }
        var willSend = true
        paramsList.forEach {
            if (TextUtils.isEmpty(it.url) || TextUtils.isEmpty(it.path)){
                TackLogMonitor.report("获取参数时url或者path为空：${it.url}  ${it.path}",5)
                return@forEach
            }
            val targetValue =
                EventUrlResponseCache.getInstance().getResponseValue(it.url, it.path, sourceId, tag)
            val value = targetValue ?: DEFAULT_VALUE_WHEN_LIMITED
            if (shouldDelaySend && value == DEFAULT_VALUE_WHEN_URL_NOT_RESPONSE){
                if (!isFromResponseCall){
                    val set = urlToHashes[it.url]
                    val objectCode = data?.hashCode() ?: 0
                    if (set != null) {
                       set.add(objectCode)
                    }else{
                       urlToHashes[it.url!!] = mutableSetOf(objectCode)
                    }
                }
                willSend = false
                return@forEach
            }else{
                // Resolved entries leave the pending copy; entries with an empty url or path stay
                // in it.
                resultList?.remove(it)
            }

            eventReporter.applyExtField(it.fieldName, value)
            TackLogMonitor.report("设置参数->fieldName:${it.fieldName}  value:${value}  shouldDelaySend：${shouldDelaySend}  isFromResponseCall:${isFromResponseCall}" +
                    "url :${it.url}  path:${it.path}",4)
        }
        if (shouldDelaySend && !isFromResponseCall && !willSend){
            // data is non-null here because this condition matches the one that created it.
            this.pendingData[data.hashCode()] = data!!
            val msg = handler.obtainMessage()
            msg.arg1 = data.hashCode()
            msg.what = MSG_SEND_PENDING_DATA
            handler.sendMessageDelayed(msg,5 * 1000)
        }
        return willSend
    }

    class Data(
        val paramsList: MutableList<ExtParamsEntry>,
        val eventReporter: EventReporter,
        val sourceId: Int,
        val tag: String?)
}
