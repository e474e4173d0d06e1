/*
 * Fetches the current user's certification detail: the MineService API is built through ZANetwork
 * on first use, and the suspend call runs inside executeNetworkRequest, which hands back a
 * Resource.
 */
package com.talreren.near.mine.repository

import com.talreren.business.certificate.entity.MyCertifyDetailEntity
import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.mine.api.MineService
import com.talreren.network.ZANetwork

class MyIdentifyRepository {

    /**
     * Lazy, so the API object is created only when the first request needs it and is then reused.
     */
    private val serviceLazy: Lazy<MineService> = lazy {
        ZANetwork.createApi(MineService::class.java)
    }

    private val service: MineService
        get() = serviceLazy.value

    /**
     * 获取我的认证详情
     */
    suspend fun getMyCertifyDetail(): Resource<MyCertifyDetailEntity> {
        return executeNetworkRequest { service.getMyCertifyDetail() }
    }
}
