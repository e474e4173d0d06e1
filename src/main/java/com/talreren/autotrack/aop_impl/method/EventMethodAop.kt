/*
 * Handles intercepted network responses. Each response is first recorded for the current page.
 * Then the extra params stored for its URL path are removed.
 */
package com.talreren.autotrack.aop_impl.method

import com.talreren.autotrack.core.internal.aop.method.AopMethodProxy
import com.talreren.autotrack.ext_params.EventExtraParamFetcher

class EventMethodAop : AopMethodProxy {

    /**
     * Created on the first response and reused for all later ones.
     */
    private val networkMethodDealer by lazy { NetworkMethodDealer() }

    override fun onNetworkResponse(
        response: String,
        urlPath: String,
        requestParams: Map<String, String>
    ) {
        networkMethodDealer.recordResponse(response, urlPath, requestParams)
        EventExtraParamFetcher.getInstance().removeByUrl(urlPath)
    }

    override fun onRetrofitRequest(stackLog: String, url: String) {

    }
}
