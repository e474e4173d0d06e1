/*
 * Keeps caller-set chat hooks and exposes one network query: fetching the report limit through a
 * lazily created ChatService, run with fetchDataWithToast on viewModelScope.
 */
package com.talreren.message.ui.chat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talreren.business.intf.DispatcherEventListener
import com.talreren.common.framework.mvvm.fetchDataWithToast
import com.talreren.common.framework.network.api.Resource
import com.talreren.message.ui.chat.entity.ChatInfoEntity
import com.talreren.message.ui.chat.entity.ReportLimitEntity
import com.talreren.message.ui.chat.p2p.api.ChatService
import com.talreren.network.ZANetwork

class ChatViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, so no API proxy is created until getReportLimit runs.
     */
    private val service: ChatService by lazy {
        ZANetwork.createApi(ChatService::class.java)
    }

    var dispatcherListener: DispatcherEventListener? = null

    var longCallback: ((Long) -> Unit)? = null

    var integerCallback: ((Int) -> Unit)? = null

    var chatInfoCallback: ((ChatInfoEntity) -> Unit)? = null

    /**
     * The result block stores the whole response, so observers get the Resource wrapper and not
     * the bare entity.
     */
    fun getReportLimit(): LiveData<Resource<ReportLimitEntity>> =
        viewModelScope.fetchDataWithToast({ service.getReportLimit() }) { data, response ->
            data.value = response
        }
}
