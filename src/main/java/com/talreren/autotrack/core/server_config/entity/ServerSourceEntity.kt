package com.talreren.autotrack.core.server_config.entity

import java.io.Serializable

/**
 * 服务端扩展字段，用来描述来源数据
 */
class ServerSourceEntity : Serializable{
    // 来源Id
    lateinit var sourceId : String
    // 来源描述数据
    lateinit var sourceDataDesc : String
}
