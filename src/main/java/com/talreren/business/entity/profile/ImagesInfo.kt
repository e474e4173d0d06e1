/*
 * Holds one image's id, name, url, audit status and original height and width. uniqueKey builds
 * its identity from id, name and url only, while equals and hashCode compare all six fields. So
 * two images can share a key yet still differ in audit status or size.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class ImagesInfo : BaseEntity() {
    private var id: Int? = null
    private var imgName: String? = null
    var url: String? = null
    var auditStatus: Int? = null
    //原始高度
    var height: Int? = null
    //原始宽度
    var width: Int? = null

    /**
     * Calling toString on a null value gives the text "null", so no key entry is ever null. For
     * example, id 5, imgName null and url "u" give ["5", "null", "u"].
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(id.toString(), imgName.toString(), url.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImagesInfo) return false

        if (id != other.id) return false
        if (imgName != other.imgName) return false
        if (url != other.url) return false
        if (auditStatus != other.auditStatus) return false
        if (height != other.height) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Folds in the same six fields that equals checks, multiplying by 31 at each step and using 0
     * for null, so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (imgName?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (auditStatus?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImagesInfo(id=$id, imgName=$imgName, url=$url, auditStatus=$auditStatus, height=$height, width=$width)"
    }

}
