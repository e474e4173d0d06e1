package com.talreren.autotrack.core.config.const_

/**
 * description 配置常量
 */
object ConfigConst {

}
