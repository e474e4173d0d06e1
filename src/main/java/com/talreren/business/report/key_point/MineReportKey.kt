package com.talreren.business.report.key_point

/**
 * 我自己的统计key_point
 *
 */
object MineReportKey
