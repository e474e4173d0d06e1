package com.talreren.near.register

/**
 * 资料补填类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ProfileSupplementType
