/*
 * Serializable carrier of content type, label name, saved flag and label tips.
 */
package com.talreren.near.mine.my_daily.entity

import java.io.Serializable

data class DailyEditContentEntity(
        var contentType: Int, //内容类型
        val labelName: String, //标签名称
        val hasSavedToServer: Boolean = false,
        val labelTips: ArrayList<String>?) : Serializable
