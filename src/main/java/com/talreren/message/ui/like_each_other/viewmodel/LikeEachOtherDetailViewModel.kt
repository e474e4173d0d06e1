/*
 * Supplies detail data to the view: loadLikeEachOtherInfo runs the repository request through
 * launchNetworkRequestWithRepository. It stores the resulting Resource in detailLiveData only when
 * the request reports success.
 */
package com.talreren.message.ui.like_each_other.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.talreren.base.mvvm.viewmodel.BaseObservableViewModel
import com.talreren.common.framework.mvvm.launchNetworkRequestWithRepository
import com.talreren.common.framework.network.api.Resource
import com.talreren.message.ui.like_each_other.LikeEachOtherDetailEntity
import com.talreren.message.ui.like_each_other.repository.LikeEachOtherRepository

class LikeEachOtherDetailViewModel(application: Application) : BaseObservableViewModel(application) {

    private val detailLiveData: MutableLiveData<Resource<LikeEachOtherDetailEntity>> =
        MutableLiveData()

    private val repository by lazy {
        LikeEachOtherRepository()
    }

    /**
     * Returns the mutable instance itself, so callers can set values as well as observe them.
     */
    fun getDetailLiveData(): MutableLiveData<Resource<LikeEachOtherDetailEntity>> {
        return detailLiveData
    }

    fun loadLikeEachOtherInfo(objectId: Long) {
        launchNetworkRequestWithRepository(
            request = {
                repository.fetchLikeEachOtherInfo(objectId)
            },
            deal = {
                if (it.isSuccess()) {
                    // LiveData's value setter must run on the main thread, so this relies on deal
                    // being invoked there.
                    getDetailLiveData().value = it
                }
            }
        )
    }
}
