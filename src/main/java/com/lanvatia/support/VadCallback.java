/*
 * Receives forwarded audio, VAD result types and sound intensity from VadManager's feed and stop
 * calls.
 */
package com.lanvatia.support;

public interface VadCallback {
    void onAudio(byte[] data, int size);
    void onVadResult(int type, float sodu);
    void onIntensity(float sodu);
}
