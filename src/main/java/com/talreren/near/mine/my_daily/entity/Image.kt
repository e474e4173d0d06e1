/*
 * Describes one image by its audit status, size, id, name and URL, plus local flags for upload
 * success and empty placeholder entries.
 */
package com.talreren.near.mine.my_daily.entity

import com.talreren.network.entity.BaseEntity

data class Image(
        val auditStatus: Int ?= 1,
        var height : Int = 0,
        val imgId : Long = 0,
        var imgName : String = "",
        val imgUrl : String,
        var width : Int = 0,
        /**
         * 用来指示图片是否上传成功
         */
        var uploadSuccess: Boolean = false,
        /**
         * 标记该图片是否为本地空图片占位项
         */
        var isEmptyImageLocalData: Boolean = false
) : BaseEntity() {

    // 只按图片id和地址判断是否为同一张图片
    override fun equals(other: Any?): Boolean {
        // Two images with the same id and URL but a different width or upload flag still count as
        // equal.
        return other is Image && imgId == other.imgId && imgUrl == other.imgUrl
    }

    override fun uniqueKey(): Array<String> = arrayOf("0")
}
