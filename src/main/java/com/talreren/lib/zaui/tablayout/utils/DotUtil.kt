/*
 * Declares a singleton object that has no members.
 */
package com.talreren.lib.zaui.tablayout.utils

object DotUtil {

}
