/*
 * Models one purchasable product: amount, prices, unit, name, id, a default-selection flag,
 * description and total discount, all nullable. equals and hashCode cover all nine fields, whereas
 * uniqueKey uses seven.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

class ProductsEntity : BaseEntity() {
    val amount: Int? = null

    val price: String? = null

    val priceOfDay: String? = null

    val unit: String? = null

    val name: String? = null

    val productId: Long? = null

    /**
     * Nullable, so it has three states (true, false and absent), and equals treats absent as
     * distinct from false.
     */
    val defaultSelect: Boolean? = null

    val description: String? = null

    val totalDiscount: String? = null

    /**
     * description and totalDiscount are not part of the key, so products that differ only in those
     * texts share a key but are unequal. Null fields appear as "null".
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(
            amount.toString(),
            price.toString(),
            priceOfDay.toString(),
            unit.toString(),
            name.toString(),
            productId.toString(),
            defaultSelect.toString()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductsEntity) return false

        if (amount != other.amount) return false
        if (price != other.price) return false
        if (priceOfDay != other.priceOfDay) return false
        if (unit != other.unit) return false
        if (name != other.name) return false
        if (productId != other.productId) return false
        if (defaultSelect != other.defaultSelect) return false
        if (description != other.description) return false
        if (totalDiscount != other.totalDiscount) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 before the next multiply by 31. For example, amount 2 with
        // every other field null yields 2 multiplied by 31 eight times, wrapping on Int overflow.
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceOfDay?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (defaultSelect?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (totalDiscount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductsEntity(amount=$amount, price=$price, priceOfDay=$priceOfDay, unit=$unit, name=$name, productId=$productId, defaultSelect=$defaultSelect, description=$description, totalDiscount=$totalDiscount)"
    }
}
