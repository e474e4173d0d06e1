/*
 * Carries an upload progress value and an optional failure count, which is null when unset.
 */
package com.talreren.near.mine.my_daily.entity

data class LocalImageUploadProgressEntity(
        var progress: Int, //上传进度
        var failCount: Int? = null //上传失败的图片总数
)
