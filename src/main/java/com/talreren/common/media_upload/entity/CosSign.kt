package com.talreren.common.media_upload.entity

import java.io.Serializable

/**
 * Answer of cos/getCosInfo.do: temporary Tencent COS credentials, the bucket to upload to, and
 * one object name per requested file (in request order), stored under directory and served from
 * domain.
 */
class CosSign : Serializable {
    var secretId: String = ""
    var secretKey: String = ""
    var sessionToken: String = ""
    var startTime: Long = 0
    var expiredTime: Long = 0
    var region: String = ""
    var bucket: String = ""
    var directory: String = ""
    var domain: String = ""
    var names: List<String> = emptyList()
}
