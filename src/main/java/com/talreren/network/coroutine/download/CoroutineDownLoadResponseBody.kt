/*
 * Download body tied to a coroutine scope: its read hook checks the scope and throws once the
 * scope is no longer active.
 */
package com.talreren.network.coroutine.download

import com.talreren.network.fileLoad.download.entity.DownLoadResponseBody
import com.talreren.network.fileLoad.download.entity.DownLoadResponseBody.DownLoadBodyListener
import com.talreren.network.fileLoad.download.entity.DownloadInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okhttp3.ResponseBody
import okio.Buffer

class CoroutineDownLoadResponseBody constructor(
        private val scope: CoroutineScope,
        downloadInfo: DownloadInfo,
        responseBody: ResponseBody,
        downLoadBodyListener: DownLoadBodyListener
) : DownLoadResponseBody(downloadInfo, responseBody, downLoadBodyListener) {

    /**
     * Only the scope state is checked; the buffer and byte count are ignored.
     */
    override fun onRead(buffer: Buffer?, bytesRead: Long) {
        // isActive turns false once the scope's job is cancelled or completed, so the next read
        // throws.
        if (!scope.isActive) {
            throw Exception("Download cancel, coroutine is not active.")
        }
    }

}
