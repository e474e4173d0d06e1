/*
 * Runs downloads through ZANetwork and tracks each task's state in a queue, letting only two
 * downloads run at once. startDownload marks a task DOWNLOADING and passes network events on to
 * the task's callback. On success or failure the task leaves the queue, and startNextWaiting then
 * starts the first WAITING task. The info for failed downloads is kept in a list holding one entry
 * per url.
 */
package com.talreren.business.framework.download

import com.talreren.network.ZANetwork
import com.talreren.network.fileLoad.callback.IDownloadCallback
import com.talreren.network.fileLoad.download.entity.DownloadInfo

import java.util.LinkedList

/**
 * 下载管理器
 */
class ZADownloadManager private constructor() {

    companion object

    private var taskQueue = LinkedList<ZADownloadInfo>()

    private var downloadInfos: ArrayList<DownloadInfo> = arrayListOf()

    /**
     * An older entry with the same url is removed before the new one is appended, so the list
     * holds one entry per url and the latest failure sits at the end.
     */
    private fun addDownloadInfo(info: DownloadInfo) {
        var tmpInfo : DownloadInfo? = null

        for (it in downloadInfos) {
            if (it.url == info.url) {
                tmpInfo = it
                break
            }
        }

        tmpInfo?.let {
            downloadInfos.remove(it)
        }

        downloadInfos.add(info)
    }

    private fun startNextWaiting() {
        if (taskQueue.isEmpty()) {
            return
        }
        val downloadingCount = countDownloading()
        // at most two downloads run at once
        if (downloadingCount < 2) {
            var info: ZADownloadInfo? = null
            // Only the first WAITING task in queue order is started on each call. For example,
            // with one download running and two waiting, only the earlier waiting task starts.
            for (it in taskQueue) {
                if (it.state == DownloadState.WAITING) {
                    info = it
                    break
                }
            }
            info?.let {
                startDownload(it)
            }
        }

    }

    /**
     * Tasks already removed after finishing or failing are not counted, because both outcomes take
     * the task out of the queue.
     */
    fun countDownloading(): Int {
        if (taskQueue.isEmpty()) {
            return 0
        }

        var count = 0
        taskQueue.forEach {
            if (it.state == DownloadState.DOWNLOADING) {
                count += 1
            }
        }
        return count
    }

    fun startDownload(info: ZADownloadInfo) {
        info.state = DownloadState.DOWNLOADING
        info.callback?.onStateChanged(info.state)
        // Progress counters are reset so a restarted task reports from zero.
        info.info.currentLength = 0
        info.info.fileLength = 0
        ZANetwork.download(info.info, object : IDownloadCallback {
            override fun onFailed(downloadInfo: DownloadInfo, errorMessage: String?) {
                addDownloadInfo(info.info)
                // The state is set and the task removed before startNextWaiting runs, so the
                // failed task no longer takes up one of the two download slots.
                info.state = DownloadState.INTERRUPT
                taskQueue.remove(info)
                info.callback?.onStateChanged(info.state)
                info.callback?.onFailed(downloadInfo, errorMessage)
                startNextWaiting()
            }

            override fun onProgress(downloadInfo: DownloadInfo, currentLength: Long, fileLength: Long, isFinished: Boolean) {
                info.callback?.onProgress(downloadInfo, currentLength, fileLength, isFinished)
            }

            override fun onSuccess(downloadInfo: DownloadInfo, filePath: String?) {
                // As with failure, the task is taken out of the queue before the next waiting task
                // is started.
                info.state = DownloadState.COMPLETED
                taskQueue.remove(info)
                info.callback?.onStateChanged(info.state)
                info.callback?.onSuccess(downloadInfo, filePath)
                startNextWaiting()
            }
        })

    }

    private object Holder {
        val instance = ZADownloadManager()
    }
}
