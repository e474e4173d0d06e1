/*
 * Wraps one nullable id, defaulting to zero, as a network entity.
 */
package com.talreren.near.certification.entity

import com.talreren.network.entity.BaseEntity

data class CertifyCallBackParamsEntity(
    val id: Long? = 0L
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }
}
