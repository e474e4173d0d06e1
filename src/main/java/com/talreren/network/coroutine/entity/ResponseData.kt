/*
 * Holds a request outcome (success flag, data or exception) with handlers that can be chained.
 */
package com.talreren.network.coroutine.entity

/**
 * 网络请求数据实体类
 */
class ResponseData<T>(private val success: Boolean,
                      private val data: T?,
                      private val exception: Exception?) {

    fun getData(): T? = data

    fun getException(): Exception? = exception

    fun getSuccess(): Boolean = success

    /**
     * Both handlers return this, so calls chain, and only the one matching success runs.
     */
    fun onFailure(run: (Exception?) -> Unit): ResponseData<T> {
        if (!success) run(exception)
        return this
    }

    fun onSuccess(run: (T?) -> Unit): ResponseData<T> {
        if (success) run(data)
        return this
    }

}
