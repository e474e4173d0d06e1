/*
 * Four singleton states, so a when over LoadState can cover them all without else.
 */
package com.talreren.lib.zaui.refresh.constant

/**
 * 加载 footer view 的状态
 */
sealed class LoadState {
    object Ready : LoadState()
    object Loading : LoadState()
    object Error : LoadState()
    object Empty : LoadState()
}
