/*
 * Loads the my-Q&A page info through MyQAServiceApi and posts the resulting Resource to result for
 * observers. Each call to request starts a new request, and each completed request overwrites the
 * previous value.
 */
package com.talreren.near.mine.qa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.framework.mvvm.launchNetworkRequestWithRepository
import com.talreren.common.framework.network.api.Resource
import com.talreren.network.coroutine.ext.getService

class MyQAViewModel : ViewModel() {
    val result = MutableLiveData<Resource<MyQAEntity>>()

    fun request() {
        launchNetworkRequestWithRepository({
            executeNetworkRequest {
                // 获取网络请求API
                getService(MyQAServiceApi::class).getMyQAPageInfo()
            }
        }, {
            result.value = it
        })
    }
}
