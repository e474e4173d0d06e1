/*
 * Base ViewModel carrying intents in and UI states out, each over its own shared flow. Both
 * dispatchIntent and setUiState emit in viewModelScope coroutines, so the emits stop when the
 * ViewModel is cleared.
 */
package com.talreren.business.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class BaseViewModel<T : BaseIntent> : ViewModel() {
    /**
     * With no replay or buffer, emit waits for every collector, and a value emitted when nobody
     * collects is dropped.
     */
    val intentFlow = MutableSharedFlow<T>()

    val mutableUiStateFlow = MutableSharedFlow<BaseUiState>()
    val uiStateFlow: SharedFlow<BaseUiState> = mutableUiStateFlow.asSharedFlow()

    fun dispatchIntent(viewIntent: T) {
        try {
            viewModelScope.launch {
                intentFlow.emit(viewIntent)
            }
        } catch (e: Exception) {
        }
    }

    fun setUiState(uiState: BaseUiState) {
        viewModelScope.launch {
            mutableUiStateFlow.emit(uiState)
        }
    }
}
