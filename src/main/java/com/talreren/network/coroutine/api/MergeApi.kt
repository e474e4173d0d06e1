/*
 * Pairs a numeric id with a request of any response type.
 */
package com.talreren.network.coroutine.api

import retrofit2.Response

class MergeApi {
    var apiId: Int = 0
    lateinit var request: suspend () -> Response<*>
}
