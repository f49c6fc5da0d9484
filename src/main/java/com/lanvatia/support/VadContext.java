/*
 * Per-session state handed to VadManager. It holds the callback that receives audio and results,
 * and the token VadManager assigns on a successful start, which is 0 until then. It also holds
 * whether intensity reporting is on. Only code in this package can set the token and that flag.
 */
package com.lanvatia.support;

public class VadContext {
    private long token = 0;
    private boolean soundIntensityEnabled = false;
    private VadCallback callback = null;

    public VadCallback getCallback() {
        return this.callback;
    }

    public long getToken() {
        return this.token;
    }

    public void setCallback(VadCallback cb) {
        this.callback = cb;
    }

    void setSoundIntensityEnabled(boolean isEnabled) {
        this.soundIntensityEnabled = isEnabled;
    }

    void setToken(long token) {
        this.token = token;
    }

    boolean isSoundIntensityEnabled() {
        return soundIntensityEnabled;
    }


}
