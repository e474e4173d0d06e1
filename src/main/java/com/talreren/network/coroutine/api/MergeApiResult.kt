/*
 * Pairs a MergeApi with typed response data; both properties are read-only after construction.
 */
package com.talreren.network.coroutine.api

import com.talreren.network.coroutine.entity.ResponseData

class MergeApiResult<T>(mergeApi: MergeApi, response: ResponseData<T>) {
    val api: MergeApi = mergeApi
    val response: ResponseData<T> = response
}
