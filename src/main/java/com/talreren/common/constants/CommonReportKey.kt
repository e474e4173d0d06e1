/*
 * Declares the CommonReportKey singleton object, which has no members.
 */
package com.talreren.common.constants

object CommonReportKey {

}
