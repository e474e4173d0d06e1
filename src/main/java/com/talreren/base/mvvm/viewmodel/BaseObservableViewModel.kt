/*
 * Makes an Android ViewModel a data-binding Observable by keeping binding callbacks in a
 * PropertyChangeRegistry that add and remove update.
 */
package com.talreren.base.mvvm.viewmodel

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel

/**
 * 支持databing双向绑定的Base ViewModel，方便接收 @Bindable 生成的方法回调
 */
open class BaseObservableViewModel(application: Application) : AndroidViewModel(application),
    Observable {

    /**
     * Private, so subclasses cannot notify the registered callbacks through it.
     */
    private val propertyChangeRegistry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyChangeRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyChangeRegistry.remove(callback)
    }
}
