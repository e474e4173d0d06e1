package com.talreren.autotrack.core.ignore

/**
 * 忽略标记接口
 */
interface IgnoreInterface
