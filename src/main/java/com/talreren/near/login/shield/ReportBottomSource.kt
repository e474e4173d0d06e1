/*
 * Declares a member-less annotation that is kept only in source code.
 */
package com.talreren.near.login.shield

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ReportBottomSource
