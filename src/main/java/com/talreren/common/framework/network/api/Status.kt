package com.talreren.common.framework.network.api

/**
 * Resource states: BUSINESS_ERROR carries a code or message, while ERROR carries an exception.
 */
enum class Status {
  SUCCESS, BUSINESS_ERROR, ERROR, LOADING;
}
