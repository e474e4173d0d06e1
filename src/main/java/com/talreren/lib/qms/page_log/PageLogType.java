/*
 * Source-only marker annotation, without members, on PageLogEntity's type arguments.
 */
package com.talreren.lib.qms.page_log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PageLogType {
}
