/*
 * Finds which configured source path led to a target event. After a delay it reads the recorded
 * operation cells and trims them to the latest loop ending at the target. It keeps each source
 * whose node before the target lies in that loop and whose whole path appears in order among the
 * operations. pickMatchId ranks the survivors. The chosen id is cached under pageName:desc, and
 * removeSourceCache drops entries for an Activity.
 */
package com.talreren.autotrack.source

import android.app.Activity
import com.talreren.autotrack.core.global.system_util.TackLogMonitor
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.server_config.entity.SourceEntity
import com.talreren.autotrack.core.source.SourcePathRecorder
import com.talreren.autotrack.core.source.entity.SourceCell
import java.util.concurrent.ConcurrentHashMap

/**
 * 目标事件来源追溯
 *
 */
object EventSourceFinder {

    // <pageName:desc，sourceId>
    private val sourceCache = ConcurrentHashMap<String, Int>()

    /**
     * 当前事件桩是否满足匹配采集路径源
     */
    private fun runMatchSourcePath(
        eventSource: SourceCell,
        idResult: (Int?) -> Unit,
        sourceList: List<SourceEntity>,
    ) {
        // The recorder's cells are read inside the delayed block, after 150 ms, not when the task
        // is submitted.
        SourcePathRecorder.delayMatch(150L) {
            // The pageName of the most recent recorded cell equal to the target goes into the
            // cache key. The target's own pageName is used when no such cell exists.
            val cell = SourcePathRecorder.getRecorder().getCells().findLast {
                it == eventSource
            }

            val uiKey = "${cell?.pageName ?: eventSource.pageName}:${eventSource.desc}"
            TrackLog.error("SourcePathRecorder: 【matchSourcePath】cell:$cell---pageName：${cell?.pageName}---eventSource desc:${eventSource.desc}")
            // A cached id for the same pageName:desc skips all matching. idResult is still called
            // once.
            sourceCache[uiKey]?.let {
                TrackLog.error("SourcePathRecorder: 【source match success】缓存：$it")
                TackLogMonitor.report("【source match success】缓存：$it,目标事件桩点desc:$eventSource---sourceCache:$sourceCache")
                idResult(it)
                return@delayMatch
            }

            // 队列中全部事件桩点
            val opPathList = SourcePathRecorder.getRecorder().getCells().map { it.desc }
            // The trimmed list is used only for the tail check. The intersection below runs
            // against the full list.
            val opPathListTrim = trimOpPath(opPathList, eventSource)
            val matchedList = mutableListOf<ComparedDescIndex>()
            for (source in sourceList) {
                val sourceDescList = source.descList
                if (sourceDescList.isNullOrEmpty()) {
                    continue
                }

                // The tail is the source node just before the target's last occurrence, or the
                // last node when the target is absent or only first. A one-node source equal to
                // the target is skipped.
                var tailIndexDesc = if (sourceDescList.size == 1) { // 满足对齐前提，先取末尾作为对齐对象
                    if (sourceDescList.first() == eventSource.desc) {
                        // 事件源唯一过滤
                        TackLogMonitor.report("$source:采集来源的路径有且只有一个目标事件,目标事件桩点desc:$eventSource", 4)
                        continue
                    } else {
                        sourceDescList.first()
                    }
                } else { // 闭环路径取事件源前置节点
                    val separatorIndex = sourceDescList.indexOfLast { it == eventSource.desc }
                    if (separatorIndex > 0) {
                        sourceDescList[separatorIndex - 1]
                    } else {
                        sourceDescList.last()
                    }
                }

                // A source survives only if its tail desc is non-empty and lies in the latest
                // loop. For example, tail B passes for the loop [B, C, T].
                if (tailIndexDesc.isNullOrEmpty() || !opPathListTrim.contains(tailIndexDesc)) {
                    TackLogMonitor.report("$source:采集路径的前一个节点不在最后一个闭环路径中,目标事件桩点desc:$eventSource", 4)
                    continue
                }

                val intersection = findIntersection(sourceDescList, opPathList) // 查找匹配后的路径
                if (intersection.isNotEmpty()) {
                    // 去掉目标事件自身的桩点，从剩余路径的末尾开始比对
                    val descIndexList = intersection.filter { it.desc != eventSource.desc }
                    // If the intersection held only target nodes, descIndexList is empty and its
                    // start index is -1. pickMatchId treats such a candidate as fully compared.
                    val comparedDescIndex = ComparedDescIndex(
                        source.id,
                        descIndexList,
                        descIndexList.lastIndex
                    )
                    matchedList.add(comparedDescIndex)
                } else {
                    val recordInfo =
                        "来源匹配集合为空\nsourceList:${sourceList}\nclosedPathList:${opPathListTrim}\nopPathList:${opPathList}"
                    TackLogMonitor.report(recordInfo)
                }
            }

            // Only successful picks are cached. A null result leaves the key open, so the next
            // call matches again.
            val matchedId = pickMatchId(matchedList)
            matchedId?.let {
                sourceCache[uiKey] = it
            }
            TrackLog.error("SourcePathRecorder: 【source match ${if (matchedId != null) "success($matchedId)" else "failed"} 】\n采集:${sourceList}\n操作:${opPathList}")
            idResult.invoke(matchedId)
        }
    }

    /**
     * Ranks candidates recursively. Each round reads every candidate's entry at compareStartIndex,
     * steps that index down, and keeps only the largest operation index, ties included. Entries
     * run from the latest match to the earliest, so the earliest positions are compared first.
     * Example: A=[5,2] and B=[5,3] both start at 1. The round reads 2 and 3 and keeps B. The
     * candidates are mutated, so a list can be ranked only once.
     */
    fun pickMatchId(matchedList: List<ComparedDescIndex>): Int? {
        if (matchedList.isEmpty()) {
            return null
        }

        if (matchedList.size == 1) {
            return matchedList.first().id
        }

        val matchedIdList = mutableListOf<ComparedDescIndex>()
        var matchIndex = -1
        for (compared in matchedList) {
            // The first candidate in list order that reaches -1 wins before later ones in the
            // round are read, so order breaks final ties.
            val startIndex = compared.compareStartIndex

            // 已比对完的路径直接作为结果
            if (startIndex == -1) {
                return compared.id
            }

            val descIndex = compared.descIndexList[startIndex]
            compared.compareStartIndex--
            if (descIndex.index > matchIndex) {
                matchedIdList.clear()
                matchIndex = descIndex.index
                matchedIdList.add(compared)
            } else if (matchIndex != -1 && descIndex.index == matchIndex) {
                matchedIdList.add(compared)
            }
        }

        // Every kept candidate has been stepped down, so repeated ties end at -1.
        return pickMatchId(matchedIdList)
    }

    /**
     * Queues the match on the recorder's executor and returns at once. The result arrives only
     * through idResult.
     */
    fun matchSourceAsync(
        sourceList: List<SourceEntity>,
        eventSource: SourceCell,
        idResult: (Int?) -> Unit
    ) {
        SourcePathRecorder.getRecorder().getExecutor().submit {
            runMatchSourcePath(eventSource, idResult, sourceList)
        }
    }

    /**
     * 多个相同描述以及操作，只保留最后一对有效（区别于来源路径排除一次）
     */
    fun trimOpPath(opPathList: List<String>, eventSource: SourceCell): List<String> {
        TrackLog.debugTagged("SourcePathRecorder", "opPathListTemp before:$opPathList")
        var opPathListTemp = opPathList
        // Cuts the list to the last closed loop, from just after the previous separated occurrence
        // of the target to the last run of the target, inclusive. With target T, [A,T,B,C,T,T]
        // merges index 4 into the end, stops at index 1 and returns [B,C,T]. Without an earlier
        // separated occurrence, the list is returned whole.
        var endIndex = opPathListTemp.lastIndexOf(eventSource.desc)
        if (endIndex == -1) {
            return opPathListTemp
        }
        var closedStartIndex = -1
        loop@ for (startIndex in endIndex - 1 downTo 0) {
            val desc = opPathListTemp[startIndex]
            if (eventSource.desc == desc) {
                if ((endIndex - startIndex) > 1) {
                    closedStartIndex = startIndex // 当前循环找到第一个满足
                    break@loop
                }
                // 连续重复的目标事件合并为一个
                endIndex = startIndex
            }
        }

        if (closedStartIndex != -1) {
            opPathListTemp = opPathListTemp.subList(closedStartIndex + 1, endIndex + 1)
        }
        TrackLog.debugTagged("SourcePathRecorder", "opPathListTemp after:$opPathListTemp")
        return opPathListTemp
    }

    /**
     * 获取相交路径<p>
     * f(source,other) = otherIndex,descIndex
     */
    fun findIntersection(sub: List<String>, other: List<String>): List<DescIndex> {
        if (sub.size > other.size) {
            TackLogMonitor.report("获取相交路径为空：来源路径长度>操作路径长度")
            return listOf()
        }
        // Walks sub from its end, and each search resumes at the previous match, so the indices
        // never increase. Example: sub [A,B] against [A,X,B,T] gives [(2,B),(0,A)]. The result is
        // empty unless every element was found.
        val matchedIndex = mutableListOf<DescIndex>()
        var otherStartIndex = other.lastIndex
        for (index in sub.indices.reversed()) {
            val srcDesc = sub[index]
            for (otherIndex in otherStartIndex downTo 0) {
                val otherDesc = other[otherIndex]
                if (srcDesc == otherDesc) {
                    matchedIndex.add(DescIndex(otherIndex, srcDesc))
                    otherStartIndex = otherIndex
                    break
                }
            }
        }

        val size = matchedIndex.size
        return if (sub.size == size) {
            matchedIndex.toList()
        } else {
            listOf()
        }
    }

    /**
     * Removes each key that contains the class name anywhere, in either the page part or the desc
     * part. The ConcurrentHashMap iterator allows remove.
     */
    fun removeSourceCache(clazz: Class<out Activity>) {
        TrackLog.error("SourcePathRecorder: 【removeSourceCache】clazz：${clazz.name}---sourceCache:$sourceCache")
        val iterator = sourceCache.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.key.contains(clazz.name)) {
                iterator.remove()
            }
        }
    }
}
