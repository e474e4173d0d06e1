/*
 * Open base for UI states; Idle is a shared, stateless instance.
 */
package com.talreren.business.mvvm

open class BaseUiState {
    object Idle : BaseUiState()
}
