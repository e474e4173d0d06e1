package com.talreren.near.mine.multiaspect.entity

import java.io.Serializable

/**
 * 选中的题目索引和图片地址
 */
data class MineMultiFaceEditThumbEntity(
    //图片地址
    val photoPath: String,
    //是否被选中
    var isSelected: Boolean,
    //题目索引
    val photoPosition: Int,
    //标签对应的 labelCode
    var labelCode: Int,
    var height: Int = 0,
    var width: Int = 0,
) :
    Serializable
