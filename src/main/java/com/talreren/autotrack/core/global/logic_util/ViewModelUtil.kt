/*
 * Declares a singleton object that has no members.
 */
package com.talreren.autotrack.core.global.logic_util

object ViewModelUtil
