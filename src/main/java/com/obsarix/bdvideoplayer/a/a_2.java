package com.obsarix.bdvideoplayer.a;

/**
 * A video the player shows: its title for the player's title bar.
 */
public interface a_2 {

    String getVideoTitle();
}
