/*
 * Backs the SMS-code screen with observable phone, send and loading state for data binding. It
 * runs one cancellable per-second countdown in viewModelScope and passes code requests and code
 * logins to SMSRepository as LiveData. Starting a countdown cancels any running one, and onCleared
 * cancels it too. The stored onFinish and onCancel callbacks are only held for callers; the
 * countdown uses the onFinish passed to it.
 */
package com.talreren.near.login.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.talreren.base.mvvm.viewmodel.BaseObservableViewModel
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.login.entity.LoginRespondEntity
import com.talreren.near.login.repository.SMSRepository
import com.talreren.near.login.service.LoginServiceKt
import com.talreren.network.ZANetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

open class GetSMSCodeViewModel(application: Application) :
    BaseObservableViewModel(application) {

    private var countDownJob: Job? = null
    private var onFinish: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    val phone = ObservableField("")
    private val countingDown = ObservableBoolean(false)
    val sendEnabled = ObservableBoolean(false)
    val resendText = ObservableField("重新发送")
    val loading = ObservableBoolean(false)

    fun cancelCountDown() {
        // A null, completed or already-cancelled job is left alone, so calling this repeatedly is
        // harmless.
        if (countDownJob?.isActive == true) {
            countDownJob?.cancel()
        }
    }

    private fun startCountDown(onTick: (Int) -> Unit, onFinish: () -> Unit, total: Int) {
        // Cancelling still runs the old flow's onCompletion, so the previous onFinish fires when a
        // new countdown replaces it.
        cancelCountDown()

        // Emits total, total - 1, ..., 1 once per second
        countDownJob = flow {
            var remaining = total
            while (remaining > 0) {
                emit(remaining)
                // The loop waits after the last emit, so with total 3 it ticks 3, 2, 1 and
                // finishes about 3 s after the first tick. Total 0 finishes at once with no tick.
                delay(1000)
                remaining--
            }
        }
            .flowOn(Dispatchers.Default)
            .onEach { onTick(it) }
            .onCompletion { onFinish() }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }


    fun getOnFinish(): (() -> Unit)? {
        return onFinish
    }

    fun getOnCancel(): (() -> Unit)? {
        return onCancel
    }

    private val service: LoginServiceKt by lazy {
        ZANetwork.createApi(LoginServiceKt::class.java)
    }

    fun getCountingDown(): ObservableBoolean {
        return countingDown
    }

    private val smsRepository by lazy { SMSRepository() }

    /**
     * Public entry point for the private startCountDown; the same cancel-then-restart rules apply.
     */
    fun startCountDownTimer(onTick: (Int) -> Unit, onFinish: () -> Unit, total: Int) {
        this.startCountDown(onTick, onFinish, total)
    }

    fun requestSmsCode(
        phone: String?,
        type: Int,
    ): LiveData<Resource<ZAResponse.Data>> {
        return smsRepository.getGTSMSCode(viewModelScope, phone, type) { }
    }

    fun setOnFinish(onFinish: (() -> Unit)?) {
        this.onFinish = onFinish
    }

    fun setOnCancel(onCancel: (() -> Unit)?) {
        this.onCancel = onCancel
    }

    fun loginByCode(
        type: Int,
        code: String?,
    ): LiveData<Resource<LoginRespondEntity>> {
        return smsRepository.smsLogin(viewModelScope, type, code)
    }

    override fun onCleared() {
        super.onCleared()
        cancelCountDown()
    }

    companion object
}
