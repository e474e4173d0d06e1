package com.talreren.common.media_upload.entity

/**
 * 上传类型
 */
sealed class UploadType
