/*
 * Describes one profile photo: its id, url, audit status, size, and the label shown with it.
 * Equality and hashing use all ten fields, while uniqueKey uses only id, url, auditStatus and
 * story. The label can be shown with a fixed fragment removed, either from this photo's labelName
 * or from any string passed in.
 */
package com.talreren.business.entity.profile

import android.text.TextUtils

import com.talreren.network.entity.BaseEntity

/**
 * 照片信息
 */
class FilePhotoInfo : BaseEntity() {
    var id: Long? = null
        private set
    var url: String? = null
        private set
    var auditStatus: Int? = null
        private set
    private var story: String? = null
    var height: Int? = null
        private set
    var width: Int? = null
        private set

    /**
     * 标签名称
     */
    var labelName: String? = null
        private set

    /**
     * 标签id
     */
    var labelCode = 0
        private set

    /**
     * 位置
     */
    var position = 0
        private set

    /**
     * 标签icon
     */
    var labelImg: String? = null
        private set

    /**
     * 取出并处理标签名称
     */
    val displayLabelName: String?
        get() {
            // Null and empty labels both give "", so callers never get null here. Otherwise every
            // occurrence of "的我" is removed, so "勇敢的我" becomes "勇敢".
            if (TextUtils.isEmpty(labelName)) {
                return ""
            }
            return labelName?.replace("的我", "")
        }

    /**
     * Two photos with the same id, url, auditStatus and story give equal keys even when their
     * size, label or position differ.
     */
    override fun uniqueKey(): Array<String?> {
        return arrayOf(id.toString(), url.toString(), auditStatus.toString(), story.toString())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FilePhotoInfo) return false

        if (id != o.id) return false
        if (url != o.url) return false
        if (auditStatus != o.auditStatus) return false
        if (story != o.story) return false
        if (height != o.height) return false
        if (width != o.width) return false
        if (labelName != o.labelName) return false
        if (labelCode != o.labelCode) return false
        if (position != o.position) return false
        if (labelImg != o.labelImg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (auditStatus?.hashCode() ?: 0)
        result = 31 * result + (story?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (labelName?.hashCode() ?: 0)
        result = 31 * result + labelCode.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + (labelImg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilePhotoInfo(id=$id, url=$url, auditStatus=$auditStatus, story=$story, height=$height, width=$width, labelName=$labelName, labelCode=$labelCode, position=$position, labelImg=$labelImg)"
    }

    /**
     * Works like displayLabelName but on its argument, ignoring this photo's fields; "" and null
     * both return "".
     */
    fun stripLabelSuffix(labelName: String?): String? {
        if (TextUtils.isEmpty(labelName)) {
            return ""
        }
        return labelName?.replace("的我", "")
    }
}
