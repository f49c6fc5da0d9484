// Stand-in for the live-class SDK's com.baijiayun.liveuibase.widgets.chat.ChatImageUtil: fits a chat picture's
// size between a minimum and a maximum edge, keeping its aspect ratio.
package com.baijiayun.liveuibase.widgets.chat;

public class ChatImageUtil {
    /** size holds width and height on entry and the scaled width and height on return. */
    public static void calculateImageSize(int[] size, int maxSize, int minSize) {
        int w = size[0];
        int h = size[1];
        if (w <= 0 || h <= 0) {
            size[0] = size[1] = minSize;
            return;
        }
        float scale = 1f;
        if (Math.max(w, h) > maxSize) scale = maxSize / (float) Math.max(w, h);
        else if (Math.min(w, h) < minSize) scale = Math.min(minSize / (float) Math.min(w, h), maxSize / (float) Math.max(w, h));
        size[0] = Math.round(w * scale);
        size[1] = Math.round(h * scale);
    }
}
