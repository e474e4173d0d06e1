/*
 * Carries the server's answer on whether a liveness check is needed, defaulting to false.
 */
package com.talreren.near.certification.entity

import com.talreren.network.entity.BaseEntity

/**
 * @desc 活体检测开关接口返回
 *
 */
data class LiveNessCheckEntity(

    /**
     * 是否需要活体校验
     */
    var needCheckLiveNess: Boolean = false
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }
}
