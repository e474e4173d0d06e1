/*
 * Keeps network responses per page and pulls single values out of them for tracking parameters.
 * addResponse sits on top of the inherited per-page store. Paged or has-next responses for a URL
 * are merged into the stored entry by joining the arrays under "data". pageResponses2 remembers
 * the request parameters of the first has-next call for each page and URL. getResponseValue
 * gathers the entries of a page and its visible fragments through ExtraParamsPageFinder, takes the
 * first one with the requested URL and passes it to findResponseValue, which walks a key path
 * through the request or the response JSON.
 */
package com.talreren.autotrack.ext_params

import android.text.TextUtils
import com.talreren.autotrack.core.cache.ActivityStack
import com.talreren.autotrack.core.ext_params.UrlResponseCache
import com.talreren.autotrack.core.ext_params.entry.ResponseEntry
import com.talreren.autotrack.core.ext_params.util.ExtraParamsUtil
import com.talreren.autotrack.core.global.ext.getClassName
import com.talreren.autotrack.core.global.logic_util.JSONUtil
import com.talreren.autotrack.core.global.system_util.TackLogMonitor
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class EventUrlResponseCache private constructor() : UrlResponseCache<ResponseEntry>() {

    companion object {

        @JvmStatic
        fun getInstance(): EventUrlResponseCache {
            return SingletonHolder.instance
        }
    }

    /**
     * Holds the one shared instance, created lazily by the JVM the first time getInstance touches
     * this holder.
     */
    private object SingletonHolder {
        val instance = EventUrlResponseCache()
    }

    /**
     * Maps page name to URL to the request parameters saved for the first has-next response seen
     * there. The inner maps are LinkedHashMaps and are only touched from putEntryIfChanged, which
     * runs under addResponse's lock.
     */
    private val pageResponses2: ConcurrentHashMap<String, Map<String, Map<String, String>>> =
        ConcurrentHashMap()

    // Responses arrive on the network threads; the page's set is read and replaced as one step.
    @Synchronized
    override fun addResponse(pageName: String, responseEntry: ResponseEntry) {
        var handled = false

        if (isMergeable(responseEntry)) {
            // Paged requests merge only onto the stored entry for the same URL whose page is
            // exactly one lower. With no such entry, or with a gap in pages, the response is
            // stored as it is.
            if (responseEntry.request.containsKey("page")) {
                pageResponses[pageName]?.firstOrNull { it.url == responseEntry.url }?.let { entry ->
                    mergeEntries(
                        entry,
                        responseEntry,
                        responseEntry.request.containsKey("page")
                    )?.let {
                        super.addResponse(pageName, it)
                        handled = true
                    }
                }
            } else if (putEntryIfChanged(pageName, responseEntry.url, responseEntry)) {
                pageResponses[pageName]?.firstOrNull { it.url == responseEntry.url }?.let { entry ->
                    mergeEntries(
                        entry,
                        responseEntry,
                        responseEntry.request.containsKey("page")
                    )?.let {
                        super.addResponse(pageName, it)
                        handled = true
                    }
                }
            }
        }
        // Every path that produced no merged entry, including a merge that returned null, falls
        // back to storing the response unchanged.
        if (!handled) {
            super.addResponse(pageName, responseEntry)
        }
    }

    private fun mergeEntries(
        entry: ResponseEntry,
        entry1: ResponseEntry,
        requestContainPage: Boolean
    ): ResponseEntry? {
        // A missing page counts as 0. Stored page 2 and new page 3 merge, while 2 and 4 give null.
        // Without paging the merge is attempted unconditionally.
        if (requestContainPage) {
            val existingPage = entry.request["page"]?.toInt() ?: 0
            val newPage = entry1.request["page"]?.toInt() ?: 0

            if (existingPage + 1 == newPage) {
                return mergeJsonData(entry, entry1)
            }
        } else {
            return mergeJsonData(entry, entry1)
        }
        return null
    }

    private fun putEntryIfChanged(
        pageName: String,
        url: String,
        entry: ResponseEntry
    ): Boolean {
        // Returns true only when a request is already saved for this page and URL and the new
        // request holds one of its keys with a different value. Keys absent from the new request
        // are ignored. When nothing is saved yet and the entry has a next page, its request is
        // saved and false is returned. The saved request is never replaced afterwards, so later
        // calls compare against that first one.
        val existingMap = pageResponses2[pageName]?.get(url)

        if (existingMap != null) {
            existingMap.forEach { (key, value) ->
                if (entry.request.containsKey(key) && entry.request[key] != value) {
                    return true
                }
            }
        } else if (entry.hasNext) {
            pageResponses2[pageName]?.let {
                (it as MutableMap<String, Map<String, String>>)[url] =
                    entry.request
            } ?: run {
                val innerMap = LinkedHashMap<String, Map<String, String>>()
                innerMap[url] = entry.request
                pageResponses2[pageName] = innerMap
            }
        }

        return false
    }

    private fun getArrayKeys(json: JSONObject): List<String> {
        // Collects the names of the members of json whose values are arrays, which are the only
        // members mergeJsonData joins.
        val keys = mutableListOf<String>()
        val keysIterator = json.keys()
        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            val value = json.opt(key)
            if (value is JSONArray) {
                keys.add(key)
            }
        }
        return keys
    }

    /**
     *json={
     *      "data1": {
     *          "dkey": [
     *              0
     *          ]
     *      }
     *  }
     *  dataKey= data1$data2$dkey
     *  1. 先判断json中是否存在data1
     *  2. 再判断json中的data1中是否存在data2
     *  3. 最后判断json中的data1中的data2中是否存在dkey, 存在就取出;
     */
    fun findResponseValue(
        dataKey: List<String>,
        response: String,
        request: Map<String, String>,
        index: Int
    ): String? {
        // When the first element is a request key, the second element names a request parameter
        // and its value is returned without parsing the response.
        if (ExtraParamsUtil.isRequestKey(dataKey[0]) && dataKey.size >= 2) {
            return request[dataKey[1]]
        }
        if (ExtraParamsUtil.isResponseKey(dataKey[0])) {
            // Any exception while parsing or walking the JSON is caught below, including a null
            // object reached through !!. It is reported together with the raw response, and null
            // is returned.
            try {
                val json = JSONObject(response)
                // The walk starts in the response's "data" object. dataJson is null when the
                // response has no such object.
                var dataJson: JSONObject? = json.optJSONObject("data")
                val length = dataKey.size
                var i = 1
                while (i < length){
                    val okKey = dataKey[i]
                    // The element data${} only points at the data object that is already selected,
                    // so it is skipped.
                    if (okKey == "data\${}") {
                        i++
                        continue
                    }
                    val array = okKey.split("$")
                    // A single-part element ends the walk. The value is looked up in data first
                    // and then at the top level of the response, so a key missing from data is
                    // still found at the root.
                    if (array.size == 1) {
                        return dataJson?.opt(array[0])?.toString()
                            ?: return (json.opt(array[0])?.toString())
                    }
                    if (array.size > 1) {
                        // 能进来的 数据一定是数组，或者map数据
                        // ["list", "*", "lll$mm$3$kkk", "[0]"]
                        val path = array[0]
                        // Each remaining part tells how to read path, the first part, from the
                        // current dataJson.
                        var j = 1
                        while (j < array.size) {
                            val key = array[j]
                            if (ExtraParamsUtil.isEmptyArray(key)) {
                                // Consecutive array markers descend through nested arrays. Each
                                // step takes element index, or element 0 when index is past the
                                // end. j advances together with k, so the outer loop skips the
                                // markers used up here.
                                var nestedArray: JSONArray? = dataJson!!.optJSONArray(path)
                                var k = j + 1
                                while (nestedArray != null && nestedArray.length() > 0 && k < array.size) {
                                    if (ExtraParamsUtil.isEmptyArray(array[k])) {
                                        nestedArray = nestedArray.optJSONArray(if (index < nestedArray.length()) index else 0)
                                        k++
                                        j++
                                        continue
                                    } else {
                                        break
                                    }
                                }

                                if (nestedArray != null && nestedArray.length() > 0 && k < array.size) {
                                    // 数组值取指定位置数据
                                    val indexArray = if (index < nestedArray.length()) index else 0
                                    if (!ExtraParamsUtil.isEmptyObject(array[k])) {
                                        return nestedArray.opt(indexArray).toString()
                                    }
                                    dataJson = nestedArray.optJSONObject(indexArray)
                                    j++
                                }
                            } else {
                                // Outside arrays, a part that is not an object marker returns
                                // path's value from the current object as text. An object marker
                                // steps into path as the new current object.
                                dataJson =
                                    if (!ExtraParamsUtil.isEmptyObject(key)) {
                                        return dataJson!!.opt(path)?.toString()
                                    } else {
                                        dataJson!!.optJSONObject(path)
                                    }
                            }
                            // A missing object along the path ends the lookup with null.
                            if (dataJson == null) {
                                return null
                            }
                            j++
                        }
                    }
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
                TackLogMonitor.report("${response}${e.message}")
            }
        }
        return null
    }

    fun getResponseValue(
        urlPath: String?,
        dataKey: String?,
        index: Int,
        fragmentPageName: String?,
    ): String? {
        // A missing URL or key is reported at level 5 and gives null. With no top activity there
        // is nothing to look up, and null is returned as well.
        if (TextUtils.isEmpty(urlPath) || TextUtils.isEmpty(dataKey)) {
            TackLogMonitor.report("$urlPath$dataKey", 5)
            return null
        }
        val topActivity = ActivityStack.getInstance().getTopActivity()
        if (topActivity != null) {
            // The dash-separated key becomes the path list that findResponseValue walks.
            val okDataKey = dataKey!!.split("-")
            if (okDataKey.isNotEmpty()) {
                // 获取所有page或者fragment,并根据url获取最新的数据及response
                val hairResponses = LinkedHashSet<ResponseEntry>()
                // Responses of the given fragment page come first, or those of the top activity
                // when no page is given. Those of every other path from getFragmentPaths follow,
                // and the set drops entries already added.
                var pageKey = fragmentPageName
                if (TextUtils.isEmpty(pageKey)) {
                    pageKey = topActivity.getClassName()
                }

                val pageEntryList = getResponses(pageKey!!)
                if (pageEntryList != null) {
                    hairResponses.addAll(pageEntryList)
                }
                ExtraParamsPageFinder.getFragmentPaths(topActivity).forEach { fragmentPageKey ->
                    if (pageKey != fragmentPageKey) {
                        getResponses(fragmentPageKey)?.let { its ->
                            hairResponses.addAll(its)
                        }
                    }
                }
                // 获取最新的接口
                val responseEntries = hairResponses.filter {
                    it.url == urlPath
                }

                // The first entry with this URL in that order is used, so the page's own responses
                // win over those of other fragments.
                if (responseEntries.isNotEmpty()) {
                    return findResponseValue(
                        okDataKey,
                        responseEntries[0].response,
                        responseEntries[0].request,
                        index
                    )
                }
                // Unlike null, this marker string tells the caller that the lookup was valid but
                // no response has been stored for the URL.
                return "\$url_not_response\$"
            } else {
                TackLogMonitor.report("$urlPath$dataKey", 5)
            }
        }
        return null
    }

    private fun isMergeable(response: ResponseEntry): Boolean {
        // A request with page "2" is mergeable. Page "1" is not, unless parseHasNext() reports
        // more data, so the first page is stored plainly as the base that later pages join.
        return (response.request.containsKey("page") && response.request["page"] != "1") || response.parseHasNext()
    }

    private fun mergeJsonData(
        existingEntry: ResponseEntry,
        newEntry: ResponseEntry
    ): ResponseEntry? {
        try {
            val previousJson =
                JSONObject(existingEntry.response)
            val newDataJson =
                JSONObject(newEntry.response)

            val existingData = previousJson.optJSONObject("data")
            val newData = newDataJson.optJSONObject("data")
            var isChange = false
            if (existingData != null && newData != null) {
                // Appends each array under the new response's data onto the array with the same
                // key in the stored data, using JSONUtil.concatArrays. An empty or absent new
                // array leaves the stored one untouched.
                for (key in getArrayKeys(existingData)) {
                    val existingArray = existingData.optJSONArray(key)
                    val newArray = newData.optJSONArray(key)

                    if (existingArray != null && newArray != null && newArray.length() > 0) {
                        val mergedArray = JSONUtil.concatArrays(
                            existingArray,
                            newArray
                        )
                        existingData.put(key, mergedArray)
                        isChange = true
                    }
                }
            }
            // The merged entry keeps the stored URL but carries the new request. After page 3 is
            // merged onto page 2, the entry reports page 3, so page 4 can join next. When nothing
            // changed, or parsing failed, the result is null and addResponse stores the new
            // response unmerged.
            if (isChange) {
                previousJson.put("data", existingData)
                return ResponseEntry(
                    existingEntry.url,
                    newEntry.request,
                    previousJson.toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TackLogMonitor.report("合并list数据出错：${e.message}")
        }
        return null
    }
}
