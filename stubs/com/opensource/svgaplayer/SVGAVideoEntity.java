/*
 * Stand-in for SVGAPlayer 2.x (com.opensource.svgaplayer.SVGAVideoEntity): a parsed SVGA animation. The
 * stand-in renders no animation, so the entity only records where it came from.
 */
package com.opensource.svgaplayer;

import java.net.URL;

public class SVGAVideoEntity {

    final URL source;

    SVGAVideoEntity(URL source) {
        this.source = source;
    }
}
