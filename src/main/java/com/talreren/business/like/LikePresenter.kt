/*
 * Sends a like and reports the outcome to an ILikeView. Success passes the target id and response
 * data, and a business error passes the server code and message. Any other failure passes code "0"
 * with the exception text.
 */
package com.talreren.business.like

import android.content.Context

import com.talreren.common.framework.network.ZANetworkCallback
import com.talreren.common.framework.network.ZAResponse
import com.talreren.network.ZANetwork
import com.talreren.network.coroutine.ext.createService

class LikePresenter(private val view: ILikeView) {
    private val service = createService(LikeService::class)

    fun sendLike(context: Context?, targetId: Long, type: Int) {
        ZANetwork.createLifecycleRequestManager(view.lifecycleProvider)
            .request(service.sendLike(targetId, type))
            .subscribe(object : ZANetworkCallback<ZAResponse<LikeEntity>>() {
                override fun onBusinessSuccess(response: ZAResponse<LikeEntity>) {
                    view.onLikeSuccess(targetId, response.data)
                }

                override fun onBusinessError(code: String?, msg: String?) {
                    super.onBusinessError(code, msg)
                    view.onLikeError(code, msg)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // Calling toString on a null Throwable? yields the text "null" in Kotlin, so
                    // this never throws even when e is null.
                    view.onLikeError("0", e.toString())
                }
            })
    }
}
