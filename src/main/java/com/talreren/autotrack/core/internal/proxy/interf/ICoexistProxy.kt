package com.talreren.autotrack.core.internal.proxy.interf

/**
 * 可共存代理类的T类型上限 [CoexistModeProxy]
 */
interface ICoexistProxy: IProxy
