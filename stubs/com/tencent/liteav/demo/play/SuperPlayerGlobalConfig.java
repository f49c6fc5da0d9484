/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.SuperPlayerGlobalConfig):
 * the player settings the app sets once and the player view reads.
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableHWAcceleration = true;
    public int renderMode;
    public int maxCacheItem;
    public String playShiftDomain;
    public boolean enableFloatWindow;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
