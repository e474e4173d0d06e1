package com.talreren.common.utils.ext

//定义一个类，通过泛型保存不同类型的数据
class WithData<T>(val data: T) : BooleanExt<T>()
