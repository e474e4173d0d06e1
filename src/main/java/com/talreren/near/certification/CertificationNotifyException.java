package com.talreren.near.certification;

/**
 * Failure of certification/submitNotify: the server's error code (empty for a network failure)
 * and its message.
 */
public class CertificationNotifyException extends Exception {
  public final String errorCode;
  public final String errorMessage;

  public CertificationNotifyException(String errorCode, String errorMessage) {
    super(errorMessage);
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }
}
