/*
 * Wraps one native engine handle: load deletes any engine already held, then creates a new one
 * from the config text and throws 900003 if creation returns 0. clear frees it and resets the
 * handle to 0. start, feed and stop pass the current handle to the matching native call and turn
 * any nonzero return code into an EngineException that carries that code.
 */
package com.lanvatia.engine;

import android.content.Context;

import com.lanvatia.AIEngine;
import com.lanvatia.engine.support.SessionStore;
import com.lanvatia.support.EngineException;

/**
 * Information about the engine's configuration.
 *
 */
public class EngineConfig extends SessionStore {
  private static String version = "";
  private static boolean cloudOnly;

  public static String getVersion() {
    return version;
  }

  public static boolean isCloudOnly() {
    return cloudOnly;
  }

  /**
   * The native engine made from the create config; 0 while none is loaded.
   */
  private long handle = 0;

  /**
   * Calling clear first means a second load frees the earlier native engine instead of overwriting
   * its handle. If creation fails, the handle is left at 0.
   */
  public void load(String cfgText, Context context) throws EngineException {
    clear();
    handle = AIEngine.aiengine_new(cfgText, context);
    if (handle == 0) {
      throw EngineException.of(900003, "aiengine_new() fail");
    }
  }

  public void clear() {
    // Zeroing the handle after the delete makes repeated clear calls do nothing.
    if (handle != 0) {
      AIEngine.aiengine_delete(handle);
      handle = 0;
    }
  }

  public long getHandle() {
    return handle;
  }

  @Override
  public void start(String param, byte[] tokenId, ResultCallback callback, Object context)
      throws EngineException {
    int rc = AIEngine.aiengine_start(handle, param, tokenId, callback, context);
    // A nonzero code, for example 5, becomes EngineException.create(5, ...), so the caller sees
    // the native code itself.
    if (rc != 0) {
      throw EngineException.create(rc, "aiengine_start() fail");
    }
  }

  @Override
  public void feed(byte[] data, int size) throws EngineException {
    int rc = AIEngine.aiengine_feed(handle, data, size);
    if (rc != 0) {
      throw EngineException.create(rc, "aiengine_feed() fail");
    }
  }

  @Override
  public void stop() throws EngineException {
    int rc = AIEngine.aiengine_stop(handle);
    if (rc != 0) {
      throw EngineException.create(rc, "aiengine_stop() fail");
    }
  }
}
