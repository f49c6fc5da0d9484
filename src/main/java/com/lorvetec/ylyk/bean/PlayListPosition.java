package com.lorvetec.ylyk.bean;

/**
 * EventBus message of the older player: the playlist index it has moved to.
 */
public class PlayListPosition {

    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
