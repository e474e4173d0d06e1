/*
 * Extends the network download callback so listeners are also told whenever a task's DownloadState
 * changes.
 */
package com.talreren.business.framework.download

import com.talreren.network.fileLoad.callback.IDownloadCallback

interface DownloadCallback : IDownloadCallback {
    fun onStateChanged(state: DownloadState)
}
