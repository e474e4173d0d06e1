package com.talreren.common.framework.im.provider

/**
 * 聊天页面Tab类型
 */
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class ChatTabType
