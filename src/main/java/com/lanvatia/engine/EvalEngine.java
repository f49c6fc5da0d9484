package com.lanvatia.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanvatia.logbus.LogBus;
import com.lanvatia.support.EngineException;
import com.lanvatia.engine.support.SessionStore;
import com.lanvatia.support.SystemUtil;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Routes evaluation operations either to the session store or to the cloud evaluator.
 *
 */
class EvalEngine {
  private final SessionStore engine;

  private final boolean cloudOnly;
  private final CloudEval localEngine;

  private boolean isLocal = false;
  /**
   * Used only on the session-store path. stop, release and feed skip the store while it is false,
   * so a second stop does nothing.
   */
  private boolean started = false;

  /**
   * Constructor
   *
   * @param manager the engine object
   * @param context the context object
   */
  public EvalEngine(LanvatiaEngine manager, Context context) {
    this.engine = manager.getSessionStore();

    // Read once, so a change to EngineConfig affects only engines created later.
    this.cloudOnly = EngineConfig.isCloudOnly();
    if (!this.cloudOnly) {
      LogBus.getInstance().enable(true, context);
      LogBus.getInstance().setSource(1);
      LogBus.getInstance().setUserId(SystemUtil.getOsVersion());
      LogBus.getInstance().setTimestamp(SystemUtil.getVersionCode());

      this.localEngine = new CloudEval(manager);
    } else {
      this.localEngine = null;
    }
  }

  /**
   * Releases resources
   *
   */
  public void release() {
    // A stop failure is swallowed because release has no way to report it.
    if (isLocal || cloudOnly) {
      if (started) {
        try {
          engine.stop();
        } catch (EngineException ignored) {
        }
        started = false;
      }
    } else {
      localEngine.close();
    }
  }

  /**
   * Feeds audio data.
   *
   * @param data the audio data
   * @param size the size of the audio data
   * @throws EngineException if an error occurs
   */
  public void feedAudio(@NonNull byte[] data, int size) throws EngineException {
    if (isLocal || cloudOnly) {
      // Audio fed before start, or after stop, is dropped without an error.
      if (started)
        engine.feed(data, size);
    } else {
      localEngine.feed(data, size);
    }
  }

  /**
   * Starts the evaluation process.
   *
   * @param parameters the parameters
   * @param tokenIdReturn the string builder used to hold the token ID
   * @param context the context object
   * @param callback the result callback object
   * @throws EngineException if an error occurs
   */
  public void start(@NonNull JSONObject parameters, @NonNull StringBuilder tokenIdReturn,
                    @NonNull Object context, ResultListener callback) throws EngineException {
    // coreProvideType: 'cloud' selects cloud evaluation, anything else local evaluation.
    isLocal = !"cloud".equals(parameters.optString("coreProvideType"));

    // isLocal is set on every start, and stop, feed and release reuse it, so they follow the path
    // chosen by the latest start.
    if (isLocal || cloudOnly) {
      if (parameters.toString() == null) {
        throw EngineException.create(900004, "make start-text fail: encode json to string fail");
      }

      // A zero-filled 64-byte buffer for the store. After start returns, it becomes the token ID
      // and replaces whatever tokenIdReturn held.
      byte[] data = new byte[64];
      Arrays.fill(data, (byte) 0);

      engine.start(parameters.toString(), data, callback::onResult, context);
      tokenIdReturn.setLength(0);
      tokenIdReturn.append(SystemUtil.bytesToString(data));

      // Set only if the store start did not throw.
      started = true;
    } else {
      // cloud eval
      localEngine.start(parameters, tokenIdReturn, callback::onResult);
    }
  }

  /**
   * Stops the evaluation process.
   *
   * @throws EngineException if an error occurs
   */
  public void stop() throws EngineException {
    if (isLocal || cloudOnly) {
      if (started) {
        engine.stop();
        started = false;
      }
    } else {
      localEngine.stop();
    }
  }
}
