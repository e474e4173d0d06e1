package com.talreren.common.utils.ext

//声明一个BooleanExt扩展类
sealed class BooleanExt<out T>
