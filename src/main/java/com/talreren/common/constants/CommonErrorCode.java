package com.talreren.common.constants;

/**
 * Error codes shared by all modules; module error-code interfaces extend it.
 */
public interface CommonErrorCode {
}
