/*
 * Holds the result of the payment-status query. Only whether payment succeeded is readable from
 * outside, while equality, hash and text cover both fields.
 */
package com.talreren.business.framework.pay.entity

import com.talreren.network.entity.BaseEntity

class OrderStatusEntity : BaseEntity() {
    /**
     * Nullable, so a caller of getPaymentSuccess must handle null as well as true and false.
     */
    private var isPaymentSuccess: Boolean? = null
    private var productName: String? = null

    fun getPaymentSuccess(): Boolean? = isPaymentSuccess

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStatusEntity) return false

        if (isPaymentSuccess != other.isPaymentSuccess) return false
        if (productName != other.productName) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with the success flag's hash and folds in the name with multiplier 31, using 0 for
        // either null, so instances equal under equals always hash alike.
        var result = isPaymentSuccess?.hashCode() ?: 0
        result = 31 * result + (productName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderStatusEntity(isPaymentSuccess=$isPaymentSuccess, productName=$productName)"
    }

    override fun uniqueKey(): Array<String> = emptyArray()
}
