/*
 * Holds one queued download: its state, the network-level info, and an optional listener that
 * passes events on.
 */
package com.talreren.business.framework.download

import com.talreren.network.fileLoad.download.entity.DownloadInfo

import java.io.Serializable

class ZADownloadInfo : Serializable {

    var state: DownloadState = DownloadState.IDLE

    lateinit var info: DownloadInfo

    var callback: ZADownloadCallback? = null

}
