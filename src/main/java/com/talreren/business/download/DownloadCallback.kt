package com.talreren.business.download

import com.talreren.network.fileLoad.callback.IDownloadCallback

/**
 * Extends the network callback with state changes (WAITING, DOWNLOADING, COMPLETED, INTERRUPT).
 */
interface DownloadCallback : IDownloadCallback {
    fun onStateChanged(state: DownloadState)
}
