/*
 * Constant interface that declares no members.
 */
package com.talreren.common.constants;

public interface ExceptionLogType {
}
