/*
 * Holds a fixed, immutable set of five request path strings used as default URL exclusions.
 */
package com.talreren.autotrack.core.internal.config

object UrlExcludedDefaultSet {

    val excludedUrls = setOf(
        "/log/logTransferDc.do",
        "/log/logToReport.do",
        "/monitor/batchCollect.do",
        "/log/getClientConfigs",
        "/dfRequire.do",
    )

}
