/*
 * Declares the ZALoggoModule singleton object, which has no members.
 */
package com.talreren.common.framework.datasystem.constant

object ZALoggoModule {
}
