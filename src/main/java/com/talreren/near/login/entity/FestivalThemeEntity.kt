/*
 * Describes one festival theme visual: an image, an animation file, unselected and background
 * images, and a text color. isVisionTypeOne only compares visionType with 1. uniqueKey returns an
 * empty array.
 */
package com.talreren.near.login.entity

import com.talreren.network.entity.BaseEntity

data class FestivalThemeEntity(
    var endTimeStamp: Long? = null,
    var imgUrl: String? = null,
    var visionType: Int = 0,
    var svgaFileUrl: String? = null,//svga文件
    var noSelectImgUrl: String? = null,//未选中时的icon
    var backgroundImgUrl: String? = null,//底图
    var textColor: String? = null,
) : BaseEntity() {
    val isVisionTypeOne get() = visionType == 1

    override fun uniqueKey(): Array<String> = arrayOf()
}
