package com.lorvetec.ylyk.utils;

import android.graphics.Color;

/**
 * Numbers sent as text by the server (ids, lengths in millis or seconds, sizes, colours). Null,
 * empty or malformed numbers read as 0.
 */
public class DurationUtils {

    public static long parseLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return (long) parseSize(text);
        }
    }

    public static int parseInt(String text) {
        return (int) parseLong(text);
    }

    public static float parseSize(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A colour as its callers hand it: the colour int as text ("-1680301"), or "#RRGGBB" / "#AARRGGBB". */
    public static int parseColor(String text) {
        return text.startsWith("#") ? Color.parseColor(text) : Integer.parseInt(text.trim());
    }
}
