/*
 * Immutable outcome of an evaluator operation. Instances come only from the static factories. A
 * success has errId 0 and no message, and an error carries a code, a message and an optional
 * cause.
 */
package com.lanvatia.engine;

import androidx.annotation.NonNull;

/**
 * A data object carries information about the error.
 */
public class EvalReturn {

  public final int errId;
  public final String errorMessage;
  public final Throwable cause;

  private EvalReturn(int errId, String errorMessage) {
    this.errId = errId;
    this.errorMessage = errorMessage;
    this.cause = null;
  }

  private EvalReturn(int errId, String errorMessage, Throwable cause) {
    this.errId = errId;
    this.errorMessage = errorMessage;
    this.cause = cause;
  }

  static EvalReturn newError(int errId, String errorMessage) {
    return new EvalReturn(errId, errorMessage);
  }

  static EvalReturn newErrorWithCause(int errId, String errorMessage, Throwable cause) {
    return new EvalReturn(errId, errorMessage, cause);
  }

  /**
   * Evaluators return this only after every state check and engine call has passed.
   */
  static EvalReturn newSuccess() {
    return new EvalReturn(0, null);
  }

  @Override
  @NonNull
  public String toString() {
    // For example, newError(900005, "x") prints RetValue{errId=900005, error='x'}; the cause part
    // is added only when one was given.
    if (cause == null)
      return "RetValue{" +
        "errId=" + errId +
        ", error='" + errorMessage + '\'' +
        '}';
    else
      return "RetValue{" +
        "errId=" + errId +
        ", error='" + errorMessage + '\'' +
        ", cause=" + cause +
        '}';
  }
}
