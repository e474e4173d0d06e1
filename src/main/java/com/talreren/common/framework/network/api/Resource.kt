/*
 * Holds the state of a load for the UI. status names one of the four Status cases, and the other
 * fields carry the data, message, business error code or exception for that case. Callers build
 * instances through the companion factories, which set every field not used by the case to null,
 * and then test them with the is* methods.
 */
package com.talreren.common.framework.network.api

import android.text.TextUtils

/**
 * A generic class that contains data and status about loading this data.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val errorCode: String?,
    val e: Throwable?
) {
  companion object {
    /**
     * Every payload field is null; use businessErrorWithMessage or businessErrorWithCode when the
     * server's text or code must reach the caller.
     */
    fun <T> businessError(): Resource<T> {
      return Resource(
          status = Status.BUSINESS_ERROR,
          data = null,
          message = null,
          errorCode = null,
          e = null
      )
    }

    fun <T> businessErrorWithMessage(message: String?): Resource<T> {
      return Resource(
          status = Status.BUSINESS_ERROR,
          data = null,
          message = message,
          errorCode = null,
          e = null
      )
    }

    fun <T> businessErrorWithCode(
      errorCode: String?,
      message: String?
    ): Resource<T> {
      return Resource(
          status = Status.BUSINESS_ERROR,
          data = null,
          message = message,
          errorCode = errorCode,
          e = null
      )
    }

    fun <T> success(data: T?): Resource<T> {
      return Resource(
          status = Status.SUCCESS,
          data = data,
          message = null,
          errorCode = null,
          e = null
      )
    }

    /**
     * Only e is set and message stays null; errorWithMessage carries both.
     */
    fun <T> error(exception: Throwable?): Resource<T> {
      return Resource(
          status = Status.ERROR,
          data = null,
          message = null,
          errorCode = null,
          e = exception
      )
    }

    fun <T> loading(): Resource<T> {
      return Resource(
          status = Status.LOADING,
          data = null,
          message = null,
          errorCode = null,
          e = null
      )
    }

    /**
     * Unlike loading, this keeps data while the status is LOADING.
     */
    fun <T> loadingWithData(data: T?): Resource<T> {
      return Resource(
          status = Status.LOADING,
          data = data,
          message = null,
          errorCode = null,
          e = null
      )
    }


    /**
     * status is ERROR, not BUSINESS_ERROR, even though a message is given.
     */
    fun <T> errorWithMessage(message: String?, exception: Throwable?): Resource<T> {
      return Resource(
          status = Status.ERROR,
          data = null,
          message = message,
          errorCode = null,
          e = exception
      )
    }
  }

  fun isBusinessError() = status == Status.BUSINESS_ERROR

  fun isLoading() = status == Status.LOADING

  fun isError() = status == Status.ERROR

  fun isSuccess(): Boolean {
    if (TextUtils.isEmpty(status.toString())) {
      return false
    }
    return Status.SUCCESS == status
  }

}
