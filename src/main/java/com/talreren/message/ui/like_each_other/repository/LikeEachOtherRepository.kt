/*
 * Fetches like-each-other detail for one objectId, creating the Retrofit service lazily on first
 * use and running the call through executeNetworkRequest, whose outcome is returned as a Resource.
 */
package com.talreren.message.ui.like_each_other.repository

import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.framework.network.api.Resource
import com.talreren.message.ui.like_each_other.LikeEachOtherDetailEntity
import com.talreren.message.ui.like_each_other.service.LikeEachOtherService
import com.talreren.network.ZANetwork

class LikeEachOtherRepository {

    private val service by lazy {
        ZANetwork.createApi(LikeEachOtherService::class.java)
    }

    suspend fun fetchLikeEachOtherInfo(objectId: Long): Resource<LikeEachOtherDetailEntity> {
        return executeNetworkRequest {
            service.getLikeEachOtherInfo(objectId)
        }
    }
}
