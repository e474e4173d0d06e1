/*
 * Fetches the basic profile through PersonalInfoServiceApi. request only makes the call and
 * returns what executeNetworkRequest produces; the caller passes that result to updateLiveData,
 * which publishes it to observers of personalInfoLiveData.
 */
package com.talreren.near.mine.personal_info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.framework.network.api.Resource
import com.talreren.network.coroutine.ext.createService

class PersonalInfoViewModel : ViewModel() {

    val personalInfoLiveData = MutableLiveData<Resource<PersonalInfoEntity>>()

    // 获取个人信息
    suspend fun request() = executeNetworkRequest {
        PersonalInfoServiceApi::class.createService()
            .getPersonalInfo()
    }

    fun updateLiveData(resource: Resource<PersonalInfoEntity>) {
        // This assigns value, which LiveData requires on the main thread; call postValue instead
        // from a background thread.
        personalInfoLiveData.value = resource
    }

}
