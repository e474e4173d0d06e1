package com.talreren.near.mine.multiaspect.entity

import java.io.Serializable

/**
 * 保存到本地的智能人设图片信息
 */
data class MineMultiFacePhotoSaveEntity(
    //文件名称
    val photoName: String,

    //标签对应的 labelCode
    val labelCode: Int,

    //图片的原先位置
    val position: Int,

    //高度
    val height: Int,

    //宽度
    val width: Int
) : Serializable
