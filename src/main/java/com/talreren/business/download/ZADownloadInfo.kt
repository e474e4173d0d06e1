/*
 * Pairs a DownloadInfo with its state (starting at IDLE) and its shared listener list.
 */
package com.talreren.business.download

import com.talreren.network.fileLoad.download.entity.DownloadInfo
import java.io.Serializable

class ZADownloadInfo : Serializable {

    lateinit var info: DownloadInfo

    var state = DownloadState.IDLE

    var callback: ZADownloadCallback? = null

}
