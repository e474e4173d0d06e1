package com.talreren.autotrack.core.internal.proxy.interf

/**
 * 只能有一个的代理类的T类型上限 [OnlyOneModeProxy]
 */
interface IOnlyOneProxy: IProxy
