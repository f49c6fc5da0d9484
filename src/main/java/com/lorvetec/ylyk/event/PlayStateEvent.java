package com.lorvetec.ylyk.event;

/**
 * Posted when the user asks to play while the network check is on: whether the phone is online,
 * and whether only on mobile data (then playing waits for the user's consent).
 */
public class PlayStateEvent {

    private boolean connected;
    private boolean mobileData;

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setMobileData(boolean mobileData) {
        this.mobileData = mobileData;
    }
}
