package com.obsarix.bdvideoplayer.bean;

/**
 * A video the player shows: its title for the player's title bar.
 */
public interface IVideoInfo {

    String getVideoTitle();
}
