package com.talreren.autotrack.core.const_

/**
 * description 事件类
 */
object EventKey {

}
