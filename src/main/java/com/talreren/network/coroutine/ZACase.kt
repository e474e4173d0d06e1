/*
 * Static factory that picks the coroutine scope handed to each new CaseManager: a lifecycle
 * owner's, a ViewModel's, a given one, or none.
 */
package com.talreren.network.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope

object ZACase {

    /**
     * Manager with no scope of its own (as forScope(null)).
     */
    @JvmStatic
    fun create(): CaseManager {
        return CaseManager()
    }

    @JvmStatic
    fun suspendManager(): CaseSuspendManager {
        return CaseSuspendManager()
    }

    @JvmStatic
    fun forLifecycle(lifecycleOwner: LifecycleOwner): CaseManager {
        // lifecycleScope is cancelled when the owner's lifecycle is destroyed.
        return CaseManager(lifecycleOwner.lifecycleScope)
    }

    @JvmStatic
    fun forViewModel(viewModel: ViewModel): CaseManager {
        // viewModelScope is cancelled when the ViewModel is cleared.
        return CaseManager(viewModel.viewModelScope)
    }

    @JvmStatic
    fun forScope(scope: CoroutineScope? = null): CaseManager {
        return CaseManager(scope)
    }
}
