package com.talreren.business.report.key_point

/**
 * 我-友盟埋点统计key_point
 *
 */
object MineReportPoint
