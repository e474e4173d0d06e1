/*
 * Empty registration interface whose only member is a companion object.
 */
package com.talreren.near.register

/**
 * desc   : 资料完善大接口
 */
interface IProfileSupplement {
    companion object
}
