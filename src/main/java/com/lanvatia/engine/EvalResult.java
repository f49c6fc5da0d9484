package com.lanvatia.engine;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Evaluation result: token ID, type, text and record file path.
 */
public class EvalResult {
  private String tokenId = null;
  private boolean isLast = false;
  /**
   * Stays UNKNOWN unless setType is called.
   */
  private ResultType type = ResultType.UNKNOWN;
  private String text = null;
  private byte[] audio = null;
  private String recFilePath = null;

  /**
   * Evaluation result type
   */
  public enum ResultType {
    UNKNOWN,
    ERROR,
    RESULT,
    BIN,
    VAD,
    SOUND_INTENSITY,
  }

  /**
   * Marks the final result of a session. After a last result the evaluators terminate and drop any
   * further last result.
   */
  public boolean isLast() {
    return this.isLast;
  }

  public String getRecFilePath() {
    return recFilePath;
  }

  protected void setAudio(byte[] audio) {
    this.audio = audio;
  }

  protected void setLast(boolean last) {
    this.isLast = last;
  }

  protected void setRecFilePath(String recFilePath) {
    this.recFilePath = recFilePath;
  }

  protected void setText(String text) {
    this.text = text;
  }

  protected void setError(int errId, String error) {
    // Overwrites text but leaves type unchanged. For example, 900010 and message x give
    // {"errId":900010, "error":"x"}. quote() escapes the message.
    this.text = "{\"errId\":"
      + errId
      + ", \"error\":"
      + JSONObject.quote(error)
      + "}";
  }

  protected void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }

  protected void setType(EvalResult.ResultType type) {
    this.type = type;
  }

  /**
   * Obtains evaluation result text.
   *
   * @return the text, a JSON string for error results.
   */
  public String getText() {
    return text;
  }

  /**
   * Obtains the evaluation token ID.
   *
   * @return the evaluation token ID.
   */
  public String getTokenId() {
    return tokenId;
  }

  /**
   * Obtains the evaluation result type.
   *
   * @return the evaluation result type
   */
  public EvalResult.ResultType getType() {
    return type;
  }

  @Override
  @NonNull
  public String toString() {
    // The audio bytes are left out.
    return "EvalResult{"
      + "tokenId='" + tokenId + '\''
      + ", isLast=" + isLast
      + ", type=" + type
      + ", text='" + text + '\''
      + ", recFilePath='" + recFilePath + '\''
      + '}';
  }
}
