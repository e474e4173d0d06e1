/*
 * Holds a single nullable msg field, null by default and reassignable.
 */
package com.talreren.near.register.entity

data class RandomNicknameEntity(var msg: String? = null)
