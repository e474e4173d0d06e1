/*
 * Holds whether a super like benefit is unlocked, together with the service name, type and jump
 * address that go with it. All four fields are private and have no setters here. equals and
 * hashCode cover all four fields, while uniqueKey uses only the unlock flag.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class CanSuperLikeEntity : BaseEntity() {

    /**
     * 是否解锁权益，true 已解锁
     *
     */
    private var unLockKeyUsed: Boolean? = null

    /**
     * 服务名称
     *
     */
    private lateinit var serviceName: String

    /**
     * 服务类型
     *
     */
    private var serviceType:Int = 0

    /**
     * 跳转地址
     *
     */
    private lateinit var serviceUrl: String

    override fun uniqueKey(): Array<String> {
        // A null flag becomes the string "null", so unknown, unlocked and locked states give three
        // distinct keys.
        return arrayOf(unLockKeyUsed.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CanSuperLikeEntity) return false

        if (unLockKeyUsed != other.unLockKeyUsed) return false
        if (serviceName != other.serviceName) return false
        if (serviceType != other.serviceType) return false
        if (serviceUrl != other.serviceUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = unLockKeyUsed.hashCode()
        result = 31 * result + serviceName.hashCode()
        result = 31 * result + serviceType.hashCode()
        result = 31 * result + serviceUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CanSuperLikeEntity(unLockKeyUsed=$unLockKeyUsed, serviceName=$serviceName, serviceType=$serviceType, serviceUrl=$serviceUrl)"
    }



}
