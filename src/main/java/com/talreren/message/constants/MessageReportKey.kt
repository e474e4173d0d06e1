/*
 * An empty singleton object that declares no members at all.
 */
package com.talreren.message.constants

object MessageReportKey {
}
