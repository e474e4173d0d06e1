/*
 * Aggregates a member-center payload: balance, remaining days and end date, alongside lists of
 * banners, privileges and products plus a nested SingleChatGroupEntity. Equality and hashing cover
 * all nine fields and defer to the nested entities' own equals and hashCode, while uniqueKey draws
 * on only four of them.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

class MemberCenterInfo : BaseEntity() {

    val balance: Int? = null

    val banners: List<BannerEntity>? = null

    val privileges: List<PrivilegesEntity>? = null

    val products: List<ProductsEntity>? = null

    val wechatProducts: List<ProductsEntity>? = null

    val singleChatProduct: SingleChatGroupEntity? = null

    val remainingDays: Int? = null

    val serviceEndDate: String = ""

    /**
     * Private, and read only by equals, hashCode and toString in this class.
     */
    private val totalDiscount: String? = null

    /**
     * Key strings come from List.toString, which renders each element through its own toString,
     * and a null list becomes "null". balance, wechatProducts, remainingDays, serviceEndDate and
     * totalDiscount are left out of the key.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(
            banners.toString(),
            privileges.toString(),
            products.toString(),
            singleChatProduct.toString()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberCenterInfo) return false

        if (balance != other.balance) return false
        // List equality is element by element and order-sensitive, so the same products in a
        // different order make the objects unequal.
        if (banners != other.banners) return false
        if (privileges != other.privileges) return false
        if (products != other.products) return false
        if (wechatProducts != other.wechatProducts) return false
        if (singleChatProduct != other.singleChatProduct) return false
        if (remainingDays != other.remainingDays) return false
        if (serviceEndDate != other.serviceEndDate) return false
        if (totalDiscount != other.totalDiscount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = balance.hashCode()
        result = 31 * result + (banners?.hashCode() ?: 0)
        result = 31 * result + (privileges?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (wechatProducts?.hashCode() ?: 0)
        result = 31 * result + (singleChatProduct?.hashCode() ?: 0)
        result = 31 * result + (remainingDays?.hashCode() ?: 0)
        result = 31 * result + serviceEndDate.hashCode()
        result = 31 * result + (totalDiscount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MemberCenterInfo(balance=$balance, banners=$banners, privileges=$privileges, products=$products, wechatProducts=$wechatProducts, singleChatProduct=$singleChatProduct, remainingDays=$remainingDays, serviceEndDate=$serviceEndDate, totalDiscount=$totalDiscount)"
    }
}
