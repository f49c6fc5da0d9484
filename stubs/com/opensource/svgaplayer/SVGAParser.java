/*
 * Stand-in for SVGAPlayer 2.x (com.opensource.svgaplayer.SVGAParser): the shared parser that turns an
 * SVGA file into an SVGAVideoEntity. The stand-in renders nothing, so it neither downloads nor parses
 * the file: the completion gets an entity for the URL on the main thread.
 */
package com.opensource.svgaplayer;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    private static final SVGAParser SHARED = new SVGAParser();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Told of the audio files of a parsed animation; the stand-in has none. */
    public interface PlayCallback {
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback, PlayCallback playCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onComplete(new SVGAVideoEntity(url));
            }
        });
    }
}
