package com.lanvatia.engine;

/**
 * Information about the engine's configuration.
 *
 */
public class EngineConfig {
  private static String version = "";
  /**
   * Read by each EvalEngine constructor. Defaults to false.
   */
  private static boolean cloudOnly;

  public static String getVersion() {
    return version;
  }

  public static boolean isCloudOnly() {
    return cloudOnly;
  }
}
