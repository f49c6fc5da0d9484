package com.lanvatia.engine;

/**
 * Asynchronous result callback object
 *
 */
interface ResultListener {
  /**
   * Delivers the evaluation result.
   *
   * @param evalResult the result object
   */
  void onResult(EvalResult evalResult);
}
