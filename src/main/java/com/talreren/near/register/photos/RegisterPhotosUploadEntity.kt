package com.talreren.near.register.photos

import java.io.Serializable

/**
 * 注册-生活照所需实体
 *
 * @param imgName        文件路径
 * @param height         文件高度
 * @param width          文件宽度
 * @param imgId,默认值 0
 */
data class RegisterPhotosUploadEntity(
    private val imgName: String?,
    private val height: Int?,
    private val width: Int?,
    private val imgId: Long? = 0
) : Serializable
