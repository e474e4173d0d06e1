/*
 * Holds one editable daily entry: its label, status text, audit fields, saved and updated flags,
 * tips and image list. clone rebuilds the image list from each Image's copy(), so changing the
 * copy's images leaves this one's untouched. equals compares only a few fields, and it matches
 * images pairwise using Image's own equality.
 */
package com.talreren.near.mine.my_daily.entity

import com.talreren.network.entity.BaseEntity

data class Daily(
        var images : MutableList<Image> ? = mutableListOf(),
        val labelCode : Int,
        val labelName : String,
        var text : String ? = "", //用户的个人状态
        val textAudit : String ? = null, //文本审核信息
        val textAuditStatus: Int = 0, //文本审核状态
        var updated: Boolean = false, //当前已发布的一条邂逅是否被用户更新过
        var _hasSavedToServer: Boolean = false,
        val labelTips: ArrayList<String>?,
        var userLabelTip: String? = "",
        val maxPictureCount: Int = 3) : BaseEntity(), Cloneable {

    public override fun clone(): Daily {
        val images: MutableList<Image> = mutableListOf()
        // A null images list becomes an empty list in the clone, and the other fields carry over
        // as they are.
        this.images?.forEach {
            images.add(it.copy())
        }
        return Daily(images, labelCode, labelName, text, textAudit, textAuditStatus, updated, _hasSavedToServer, labelTips, userLabelTip, maxPictureCount)
    }

    /**
     * 逐项比较两个图片列表，两者均为null时视为相等
     */
    fun imagesEqual(images1 : List<Image> ?, images2 : List<Image> ?): Boolean {
        if (images1 == null && images2 == null) {
            return true
        }
        if (images1 == null || images2 == null || images1.size != images2.size) {
            return false
        }
        // forEachIndexed is inline, so this return exits imagesEqual at the first mismatch; for
        // example, ids [1,2] against [1,3] return false at index 1.
        images1.forEachIndexed {index, image -> if (image != images2[index]) {
            return false
        }}
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Daily) {
            return false
        } else {
            // labelName, textAudit, textAuditStatus, updated and labelTips are left out, so
            // dailies that differ only in those fields are equal.
            return labelCode == other.labelCode && text == other.text && _hasSavedToServer == other._hasSavedToServer
                    && userLabelTip == other.userLabelTip && maxPictureCount == other.maxPictureCount && imagesEqual(images, other.images)
        }
    }

    /**
     * Whether this daily is on the server already (set for the dailies loaded from it); backed by
     * the constructor's _hasSavedToServer, so it takes part in equals.
     */
    var hasSavedToServer: Boolean
        get() = _hasSavedToServer
        set(value) {
            _hasSavedToServer = value
        }

    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }
}
