/*
 * Describes one payment option: its type code, title, description and default-selection flag.
 * assignLocalResIds copies each item into a new list and attaches a bundled drawable to type codes
 * 7 and 13.
 */
package com.talreren.business.framework.pay.entity

import androidx.annotation.DrawableRes

import com.talreren.business.R
import com.talreren.network.entity.BaseEntity

import java.util.ArrayList

import kotlin.jvm.JvmField

class PayType : BaseEntity() {
    @JvmField
    var payType = 0
    @JvmField
    var title: String? = null
    @JvmField
    var desc: String? = null
    @JvmField
    var defaultSelected = 0

    /**
     * Stays 0 unless assignLocalResIds or setLocalResId sets it, so 0 marks items with no assigned
     * drawable.
     */
    @DrawableRes
    private var localResId = 0
    override fun uniqueKey() = arrayOf("0")
    fun getLocalResId() = localResId
    fun setLocalResId(localResId: Int) {
        this.localResId = localResId
    }

    fun isSelectedByDefault() = defaultSelected == 1

    companion object {
        /**
         * A null input returns null; otherwise the result keeps the input order. Items are
         * modified in place, so both lists hold the same objects.
         */
        fun assignLocalResIds(list: List<PayType>?): List<PayType>? {
            var payList: ArrayList<PayType>? = null
            if (list != null) {
                payList = ArrayList(list.size)
                for (item in list) {
                    // 为特定支付方式设置本地图标
                    when (item.payType) {
                        7 -> item.setLocalResId(R.drawable.ic_pay_type_7)
                        13 -> item.setLocalResId(R.drawable.ic_pay_type_13)
                        else -> {
                        }
                    }
                    payList.add(item)
                }
            }
            return payList
        }
    }
}
