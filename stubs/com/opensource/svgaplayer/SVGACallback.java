/*
 * Stand-in for SVGAPlayer 2.x (com.opensource.svgaplayer.SVGACallback): told of an SVGAImageView's
 * playback. The stand-in plays nothing, so only onFinished is ever called.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
