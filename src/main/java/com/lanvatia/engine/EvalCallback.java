package com.lanvatia.engine;

/**
 * Evaluation result callback.
 *
 */
public interface EvalCallback {
  /**
   * @param tokenId the token ID.
   * @param evalResult the evaluation result
   */
  void onResult(String tokenId, EvalResult evalResult);

  /**
   * @param tokenId the token ID.
   * @param evalResult the evaluation result
   */
  void onError(String tokenId, EvalResult evalResult);

  /**
   * @param tokenId the token ID.
   * @param evalResult the evaluation result
   */
  void onBin(String tokenId, EvalResult evalResult);

  /**
   * @param tokenId the token ID.
   * @param evalResult the evaluation result
   */
  void onVad(String tokenId, EvalResult evalResult);

  /**
   * @param tokenId the token ID.
   * @param evalResult the evaluation result
   */
  void onSoundIntensity(String tokenId, EvalResult evalResult);

  /**
   * @param tokenId the token ID.
   * @param evalResult the evaluation result
   */
  void onUnknown(String tokenId, EvalResult evalResult);
}
