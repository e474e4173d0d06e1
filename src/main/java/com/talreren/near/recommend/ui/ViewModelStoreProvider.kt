/*
 * Each invoke calls ownerProducer and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException if it is not one, then returns that owner's store.
 */
package com.talreren.near.recommend.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从 ownerProducer 返回的对象中取出 ViewModelStore
 */
class ViewModelStoreProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
