package com.talreren.autotrack.core.server_config.const_

/**
 * 用来区分事件类型的配置key
 */
object EventTypeKey {
}
