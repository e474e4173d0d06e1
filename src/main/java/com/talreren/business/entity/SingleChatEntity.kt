/*
 * Models one single-chat product entry, using a subset of ProductsEntity's field names, with
 * amount, priceOfDay, unit and defaultSelect kept private. equals, hashCode and toString use all
 * seven fields, while uniqueKey uses five.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

class SingleChatEntity : BaseEntity() {
    /**
     * Private like priceOfDay, unit and defaultSelect, and read only inside this class.
     */
    private val amount: Int? = null

    val price: String? = null

    private val priceOfDay: String? = null

    private val unit: String? = null

    val name: String? = null

    val productId: Long? = null

    private val defaultSelect: Boolean? = null

    /**
     * The key order is price, name, priceOfDay, productId, defaultSelect. amount and unit are
     * omitted, so entries differing only in them share a key.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(
            price.toString(),
            name.toString(),
            priceOfDay.toString(),
            productId.toString(),
            defaultSelect.toString()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleChatEntity) return false

        if (amount != other.amount) return false
        if (price != other.price) return false
        if (priceOfDay != other.priceOfDay) return false
        if (unit != other.unit) return false
        if (name != other.name) return false
        if (productId != other.productId) return false
        if (defaultSelect != other.defaultSelect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceOfDay?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (defaultSelect?.hashCode() ?: 0)
        return result
    }

    /**
     * toString also shows the private fields, so the output lists all seven values.
     */
    override fun toString(): String {
        return "SingleChatEntity(amount=$amount, price=$price, priceOfDay=$priceOfDay, unit=$unit, name=$name, productId=$productId, defaultSelect=$defaultSelect)"
    }
}
