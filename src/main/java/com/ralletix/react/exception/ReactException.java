package com.ralletix.react.exception;

/**
 * Keeps an error code apart from the message. The one-argument constructor uses the same string
 * for both.
 */
public class ReactException extends Exception {

  /** A constant holding the error code string for an invalid bundle file. */
  public static final String ERROR_BUNDLE_FILE_INVALID = "BUNDLE_FILE_INVALID";

  public static final String ERROR_BUNDLE_FILE_IS_NULL = "BUNDLE_FILE_IS_NULL";

  /** A constant holding the error code string for a missing bundle file. */
  public static final String ERROR_BUNDLE_FILE_NOT_FOUND = "BUNDLE_FILE_NOT_FOUND";

  /** A constant holding the error code string for an empty bundle name. */
  public static final String ERROR_BUNDLE_NAME_IS_NULL = "BUNDLE_NAME_IS_NULL";

  private String errorCode;

  public ReactException(String message) {
    this(message, message);
  }

  /**
   * The message may be null, as for ERROR_BUNDLE_NAME_IS_NULL in injectReact.
   */
  public ReactException(String errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }
}
