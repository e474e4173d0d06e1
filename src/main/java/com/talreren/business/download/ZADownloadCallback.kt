/*
 * Sends one download's events to every listener that was added for it, which lets several callers
 * share one running download. A final success or failure is passed on first and then all listeners
 * are dropped, so this instance sends nothing further after that.
 */
package com.talreren.business.download

import com.talreren.network.fileLoad.download.entity.DownloadInfo

class ZADownloadCallback : DownloadCallback {

    private val callbacks = mutableListOf<DownloadCallback>()

    override fun onProgress(downloadInfo: DownloadInfo, currentLength: Long, totalLength: Long, isBreakpoint: Boolean) {
        callbacks.forEach { it.onProgress(downloadInfo, currentLength, totalLength, isBreakpoint) }
    }

    override fun onStateChanged(downloadState: DownloadState) {
        callbacks.forEach {
            it.onStateChanged(downloadState)
        }
    }

    /**
     * The contains check stops the same listener from being added twice, so it never gets an event
     * twice.
     */
    fun addCallback(callback: DownloadCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun clearCallbacks() {
        callbacks.clear()
    }

    /**
     * Listeners are told before the list is cleared; swapping these two lines would mean no one
     * hears the failure.
     */
    override fun onFailed(downloadInfo: DownloadInfo, message: String?) {
        callbacks.forEach { it.onFailed(downloadInfo, message) }
        clearCallbacks()
    }

    override fun onSuccess(downloadInfo: DownloadInfo, message: String?) {
        callbacks.forEach { it.onSuccess(downloadInfo, message) }
        clearCallbacks()
    }
}
