package com.talreren.business.constants

/**
 * - @Description: 引导上传头像页面来源
 */
object UploadAvatarPageSource
