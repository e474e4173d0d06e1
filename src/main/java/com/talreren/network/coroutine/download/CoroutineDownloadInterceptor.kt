/*
 * Adapts DownloadInterceptor to one download: every url maps to the DownloadInfo and listener
 * given at construction. Response bodies are wrapped in CoroutineDownLoadResponseBody, so the body
 * gets the same scope and throws on a read after that scope stops being active.
 */
package com.talreren.network.coroutine.download

import com.talreren.network.fileLoad.download.DownloadInterceptor
import com.talreren.network.fileLoad.download.entity.DownLoadResponseBody
import com.talreren.network.fileLoad.download.entity.DownLoadResponseBody.DownLoadBodyListener
import com.talreren.network.fileLoad.download.entity.DownloadInfo
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody

class CoroutineDownloadInterceptor(private val scope: CoroutineScope, private val downloadInfo: DownloadInfo,
                                   private val listener: DownLoadBodyListener?) : DownloadInterceptor() {

    /**
     * The url is ignored; this returns null when no listener was supplied.
     */
    override fun getListener(url: String?): DownLoadBodyListener? = listener

    override fun getDownloadInfo(url: String?): DownloadInfo = downloadInfo

    override fun createDownLoadResponseBody(downloadInfo: DownloadInfo, mResponseBody: ResponseBody, downLoadBodyListener: DownLoadBodyListener): DownLoadResponseBody = CoroutineDownLoadResponseBody(scope, downloadInfo, mResponseBody, downLoadBodyListener)

}
