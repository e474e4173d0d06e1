/*
 * Passes every download event on to each listener in callbacks, in the order they were added.
 * After a success or failure the list is emptied, so listeners must register again to hear about
 * any later download.
 */
package com.talreren.business.framework.download

import com.talreren.network.fileLoad.download.entity.DownloadInfo

/**
 * 下载回调
 */
class ZADownloadCallback : DownloadCallback {

    val callbacks: ArrayList<DownloadCallback> = arrayListOf()

    override fun onStateChanged(state: DownloadState) {
        callbacks.forEach {
            it.onStateChanged(state)
        }
    }

    fun clearCallbacks() {
        callbacks.clear()
    }

    override fun onFailed(downloadInfo: DownloadInfo, errorMessage: String?) {
        callbacks.forEach {
            it.onFailed(downloadInfo, errorMessage)
        }
        clearCallbacks()
    }

    /**
     * Progress leaves the list untouched because more events follow for the same download.
     */
    override fun onProgress(downloadInfo: DownloadInfo, currentLength: Long, fileLength: Long, isFinished: Boolean) {
        callbacks.forEach {
            it.onProgress(downloadInfo, currentLength, fileLength, isFinished)
        }
    }

    override fun onSuccess(downloadInfo: DownloadInfo, filePath: String?) {
        callbacks.forEach {
            it.onSuccess(downloadInfo, filePath)
        }
        clearCallbacks()
    }

}
