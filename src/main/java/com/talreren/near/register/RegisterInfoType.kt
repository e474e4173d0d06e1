package com.talreren.near.register

// 完善资料类型
@Retention(AnnotationRetention.SOURCE)
annotation class RegisterInfoType
