/*
 * Empty navigation interface whose only member is a companion object.
 */
package com.talreren.near.register

/**
 * desc   : 注册导航接口
 */
interface IRegisterNavigate {
    companion object
}
