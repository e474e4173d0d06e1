/*
 * Runs file downloads through ZANetwork.download as a singleton queue. A task is started only
 * while fewer than two are DOWNLOADING; any other new task is marked WAITING. Tasks are matched by
 * url, so asking again for a url already in the queue just adds another listener. When a task
 * succeeds or fails it leaves the queue and the first waiting task is started. downloadInfoCache
 * keeps the latest DownloadInfo per url, which lets obtainTaskInfo report a state from the files
 * on disk for urls that are not in the queue.
 */
package com.talreren.business.download

import com.talreren.business.utils.FileLoadUtil
import com.talreren.network.ZANetwork
import com.talreren.network.fileLoad.callback.IDownloadCallback
import com.talreren.network.fileLoad.download.entity.DownloadInfo
import java.io.File
import java.util.LinkedList

class ZADownloadManager {

    companion object {
        @JvmStatic
        val instance: ZADownloadManager
            get() = Holder.manager
    }

    /**
     * Holder is only loaded when instance is first read, so the manager is built lazily and just
     * once.
     */
    private object Holder {
        val manager = ZADownloadManager()
    }

    /**
     * Holds queued and running tasks in insertion order; a task is removed on success or failure.
     */
    private val tasks = LinkedList<ZADownloadInfo>()

    private val downloadInfoCache = ArrayList<DownloadInfo>() //已获取的下载信息，同一url只保留一份

    /**
     * The loop stops right after the remove, so it never goes on iterating a list it has just
     * changed. The new info is appended, which moves this url to the end.
     */
    private fun cacheDownloadInfo(info: DownloadInfo) {
        for (_info in downloadInfoCache) {
            if (info.url == _info.url) {
                downloadInfoCache.remove(_info)
                break
            }
        }
        downloadInfoCache.add(info)
    }

    /**
     * Picks the first WAITING task in insertion order. Each finished task frees one slot, so each
     * call starts at most one task.
     */
    private fun startNextWaiting() {
        if (tasks.isEmpty()) {
            return
        }
        var waiting: ZADownloadInfo? = null
        if (getDownloadingCount() < 2) {
            for (info in tasks) {
                if (info.state == DownloadState.WAITING) {
                    waiting = info
                    break
                }
            }
            waiting?.let { startTask(it) }
        }
    }

    /**
     * For a url that is already queued, the caller joins the existing task and gets no state event
     * right away.
     */
    fun enqueue(downloadInfo: DownloadInfo, callback: DownloadCallback) {
        for (info in tasks) {
            if (downloadInfo.url == info.info.url) {
                info.callback?.addCallback(callback)
                return
            }
        }
        val info = ZADownloadInfo()
        info.info = downloadInfo
        info.callback = ZADownloadCallback()
        info.callback?.addCallback(callback)
        tasks.add(info)
        if (getDownloadingCount() < 2) {
            startTask(info)
        } else {
            info.state = DownloadState.WAITING
            // Only the new caller's callback is told about WAITING; at this point it is the only
            // listener.
            callback.onStateChanged(DownloadState.WAITING)
        }
    }

    fun downloadUrl(url: String, type: Int, callback: DownloadCallback) {
        val downloadInfo = FileLoadUtil.getDownloadInfo(url, type, true)
        enqueue(downloadInfo, callback)
    }

    private fun getDownloadingCount(): Int {
        if (tasks.isEmpty()) {
            return 0
        }
        var count = 0
        tasks.forEach {
            if (it.state == DownloadState.DOWNLOADING)
                count++
        }
        return count
    }

    /**
     * 获取任务信息
     * @param url 下载地址
     */
    fun obtainTaskInfo(url: String, type: Int): ZADownloadInfo {
        // A queued task is returned as the live object. Otherwise a new ZADownloadInfo is built
        // that is not added to tasks and has no callback, so it only describes the state.
        for (task in tasks) {
            if (url == task.info.url)
                return task
        }
        // A cached entry exists after an earlier lookup or a failed download, and it takes the
        // breakpoint path below.
        var downloadInfo: DownloadInfo? = null
        var breakPoint = false
        for (info in downloadInfoCache) {
            if (url == info.url) {
                downloadInfo = info
                breakPoint = true
                break
            }
        }
        if (downloadInfo == null) {
            downloadInfo = FileLoadUtil.getDownloadInfo(url, type, true)
        }
        val file = File(downloadInfo!!.fileSavePath, downloadInfo.fileName)
        val taskInfo = ZADownloadInfo()
        // If the final file exists, the state is COMPLETED whatever the cache holds.
        if (file.exists()) {
            taskInfo.state = DownloadState.COMPLETED
        } else {
            if (breakPoint) {
                // With cached info, state is INTERRUPT only when both the "_temp" and "_temp.bp"
                // files exist and breakLength or currentLength is above 0. If both files exist but
                // both lengths are 0, it is IDLE. If either file is missing, fresh info replaces
                // the cached entry and the state is IDLE.
                val tempFile = File(downloadInfo.fileSavePath, "${downloadInfo.fileName}_temp")
                if (tempFile.exists()) {
                    val bpFile = File(downloadInfo.fileSavePath, "${downloadInfo.fileName}_temp.bp")
                    if (bpFile.exists()) {
                        if (downloadInfo.breakLength > 0 || downloadInfo.currentLength > 0) {
                            taskInfo.state = DownloadState.INTERRUPT
                        } else
                            taskInfo.state = DownloadState.IDLE
                    } else {
                        downloadInfo = FileLoadUtil.getDownloadInfo(url, type, true)
                        taskInfo.state = DownloadState.IDLE
                        cacheDownloadInfo(downloadInfo)
                    }
                } else {
                    downloadInfo = FileLoadUtil.getDownloadInfo(url, type, true)
                    taskInfo.state = DownloadState.IDLE
                    cacheDownloadInfo(downloadInfo)
                }
            } else {
                // Info that was not cached is IDLE unless breakLength is above 0 after this call.
                // It is then cached, so the next lookup takes the breakPoint path.
                ZANetwork.mergeBreakPoint(downloadInfo) //合并断点
                if (downloadInfo.breakLength > 0) {
                    taskInfo.state = DownloadState.INTERRUPT
                } else {
                    taskInfo.state = DownloadState.IDLE
                }
                cacheDownloadInfo(downloadInfo)
            }
        }
        taskInfo.info = downloadInfo!!
        return taskInfo
    }

    /**
     * The state is set and announced before the network call starts. currentLength and fileLength
     * are set to 0 on the same DownloadInfo object that the task holds.
     */
    private fun startTask(info: ZADownloadInfo) {
        info.state = DownloadState.DOWNLOADING
        info.callback?.onStateChanged(DownloadState.DOWNLOADING)
        info.info.currentLength = 0
        info.info.fileLength = 0
        ZANetwork.download(info.info, object : IDownloadCallback {

            override fun onProgress(downloadInfo: DownloadInfo, currentLength: Long, totalLength: Long, isBreakpoint: Boolean) {

                info.callback?.onProgress(downloadInfo, currentLength, totalLength, isBreakpoint)
            }

            // The task is removed before startNextWaiting, so the DOWNLOADING count has already
            // dropped and a waiting task can take the slot. onStateChanged must come before
            // onSuccess, because onSuccess clears the listeners.
            override fun onSuccess(downloadInfo: DownloadInfo, message: String?) {
                info.state = DownloadState.COMPLETED
                tasks.remove(info)
                info.callback?.onStateChanged(DownloadState.COMPLETED)
                info.callback?.onSuccess(downloadInfo, message)
                startNextWaiting()
            }

            override fun onFailed(downloadInfo: DownloadInfo, message: String?) {
                // Caching the info lets a later obtainTaskInfo for this url take the breakpoint
                // path. Removing the task means the next enqueue of the url creates a new task.
                cacheDownloadInfo(info.info)
                info.state = DownloadState.INTERRUPT
                tasks.remove(info)
                info.callback?.onStateChanged(DownloadState.INTERRUPT)
                info.callback?.onFailed(downloadInfo, message)
                startNextWaiting()
            }
        })
    }
}
