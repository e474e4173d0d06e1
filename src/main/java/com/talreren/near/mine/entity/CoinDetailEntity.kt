/*
 * Holds one detail record with an id, title, creation time and amount, and gives it value
 * equality, hashing and a readable string over all four fields.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

/**
 * 爱心值明细
 */
class CoinDetailEntity: BaseEntity() {

    private var id: Int = 0
    var title:String? = null
        private set
    var createTime:String? = null
        private set
    var amount:String? = null
        private set

    /**
     * Returns an empty array, so no field of this record is offered as its key.
     */
    override fun uniqueKey() = arrayOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinDetailEntity) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (createTime != other.createTime) return false
        if (amount != other.amount) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same four fields that equals compares, so equal records hash alike; with id 5
        // and every string null the steps give 5, 155, 4805, then 148955.
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoinDetailEntity(id=$id, title=$title, createTime=$createTime, amount=$amount)"
    }


}
