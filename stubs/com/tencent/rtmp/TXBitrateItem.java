/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.TXBitrateItem): one bitrate of an adaptive
 * stream, ordered by bitrate.
 */
package com.tencent.rtmp;

public class TXBitrateItem implements Comparable<TXBitrateItem> {

    public int index;
    public int width;
    public int height;
    public int bitrate;

    @Override
    public int compareTo(TXBitrateItem other) {
        return Integer.compare(bitrate, other.bitrate);
    }
}
