/*
 * Loads the current user's certification detail through a lazily created repository and exposes it
 * as LiveData.
 */
package com.talreren.near.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.business.certificate.entity.MyCertifyDetailEntity
import com.talreren.common.framework.mvvm.launchNetworkRequestWithRepository
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.mine.repository.MyIdentifyRepository

/**
 * 我的认证viewmodel
 */
class MyIdentifyViewModel : ViewModel() {

    private val repository by lazy { MyIdentifyRepository() }
    val certifyDetailLiveData = MutableLiveData<Resource<MyCertifyDetailEntity>>()

    fun getMyCertifyDetail() {
        launchNetworkRequestWithRepository({
            repository.getMyCertifyDetail()
        }) {
            // Only successful Resources are published. After a failure, certifyDetailLiveData
            // keeps its previous value, which is null before the first success, so observers never
            // receive an error state.
            if (it.isSuccess()) {
                certifyDetailLiveData.value = it
            }
        }
    }

}
