package com.lorvetec.ylyk.bean;

/**
 * The older screens' play-state event: each post makes the subscribed tabs redraw their play
 * button from YLApp.isPlaying().
 */
public class IsPlayBean {
}
