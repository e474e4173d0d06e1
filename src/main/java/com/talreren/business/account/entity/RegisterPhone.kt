/*
 * Immutable holder for a registration phone number, empty by default.
 */
package com.talreren.business.account.entity

data class RegisterPhone(
    val registerPhone: String? = ""
)
