package com.talreren.network.coroutine.entity

import androidx.annotation.IntRange

/**
 * 重试配置实体类
 */
data class NetworkRetryEntity(@IntRange(from = 0)
                              val delay: Long = 3000L,
                              @IntRange(from = 0)
                              val count: Int = 2)
