/*
 * Holds the base data for real-person certification: a banner URL, button text and a nested
 * liveness configuration, each nullable and mutable.
 */
package com.talreren.near.certification.entity

import com.talreren.network.entity.BaseEntity

/**
 * @desc 实人认证基础数据
 */
data class CertifyBaseDataEntity(
    /**
     * 动态图url
     */
    var bannerUrl: String? = null,

    /**
     * 去认证按钮文案
     */
    var btnText: String? = null,

    /**
     * 活体校验配置
     */
    var liveNessConfig: LiveNessConfigEntity? = null
) : BaseEntity() {

    /**
     * Every instance returns the same one-element key array, so key-based comparison cannot tell
     * instances apart.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }

    companion object
}
