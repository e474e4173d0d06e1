/*
 * Holds one menu entry: its type, name, description and description color, jump type, icon URL, H5
 * link and a reminder flag. Every field is nullable and can only be read through getters.
 * Equality, hashing and the text form all cover the same eight fields.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

class MoreIndexEntity : BaseEntity() {
    private var itemType: Int? = null

    private var itemName: String? = null

    private var itemDesc: String? = null

    private var itemDescColor: String? = null

    /**
     * 跳转的类型
     */
    private var directType: Int? = null

    /**
     * 图标url
     */
    private var iconURL: String? = null

    private var h5LinkURL: String? = null

    /**
     * 提醒类型：0：不提醒，1：提醒
     */
    private var tipType: Int? = null

    fun getItemType(): Int? {
        return itemType
    }

    fun getItemName(): String? {
        return itemName
    }

    fun getItemDesc(): String? {
        return itemDesc
    }

    fun getItemDescColor(): String? {
        return itemDescColor
    }

    fun getDirectType(): Int? {
        return directType
    }

    fun getIconURL(): String? {
        return iconURL
    }

    fun getH5LinkURL(): String? {
        return h5LinkURL
    }

    /**
     * True only when tipType is exactly 1. A null tipType returns false, and so do 0 or any other
     * number, so a missing value is treated as "no reminder".
     */
    fun isTipType(): Boolean {
        return tipType != null && tipType == 1
    }

    override fun uniqueKey(): Array<String> {
        return arrayOf("userId")
    }

    /**
     * Two entries are equal when they are the same class or a subclass and every one of the eight
     * fields matches by ==. A field that is null on both sides counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoreIndexEntity) return false

        if (itemType != other.itemType) return false
        if (itemName != other.itemName) return false
        if (itemDesc != other.itemDesc) return false
        if (itemDescColor != other.itemDescColor) return false
        if (directType != other.directType) return false
        if (iconURL != other.iconURL) return false
        if (h5LinkURL != other.h5LinkURL) return false
        if (tipType != other.tipType) return false

        return true
    }

    /**
     * Combines the same eight fields that equals compares, starting from itemType and multiplying
     * by 31 before adding each next field. A null field adds 0, so an entry with all fields null
     * hashes to 0, and equal entries always hash alike.
     */
    override fun hashCode(): Int {
        var result = itemType?.hashCode() ?: 0
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + (itemDesc?.hashCode() ?: 0)
        result = 31 * result + (itemDescColor?.hashCode() ?: 0)
        result = 31 * result + (directType?.hashCode() ?: 0)
        result = 31 * result + (iconURL?.hashCode() ?: 0)
        result = 31 * result + (h5LinkURL?.hashCode() ?: 0)
        result = 31 * result + (tipType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MoreIndexEntity(itemType=$itemType, itemName=$itemName, itemDesc=$itemDesc, itemDescColor=$itemDescColor, directType=$directType, iconURL=$iconURL, h5LinkURL=$h5LinkURL, tipType=$tipType)"
    }


}
