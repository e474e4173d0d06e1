package com.talreren.common.single

/**
 * Desc: 标记接口，不需要做任何实现
 */
interface ICloseSameActivity
