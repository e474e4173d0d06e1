/*
 * Finishes a user list request by setting the view model's refreshing flag to the stored isRefresh
 * value, clearing loading, then publishing the resource.
 */
package com.talreren.module_research.viewmodel

import com.talreren.common.framework.network.api.Resource
import com.talreren.module_research.entity.ResearchListEntity

class ResearchUserListResultHandler : ((Resource<ResearchListEntity>) -> Unit) {
    /**
     * Must be assigned before invoke runs, or the lateinit read throws.
     */
    lateinit var viewModel: ResearchViewModel
    var isRefresh = false
    override fun invoke(resource: Resource<ResearchListEntity>) {
        viewModel.refreshing.set(isRefresh)
        viewModel.loading.set(false)
        viewModel.userListLiveData.value = resource
    }
}
