/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.talreren.business.utils

object WheelDataUtil
