package com.lorvetec.ylyk.utils.time;

import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.Locale;

/**
 * The older screens' play-length text: millis as "mm:ss" ("h:mm:ss" from one hour on, as
 * TimeUtils.formatDuration); style 1 keeps minutes and seconds only ("75:05").
 */
public class DurationFormatter {

    public static String format(int millis) {
        return TimeUtils.formatDuration(millis);
    }

    public static String format(int millis, int style) {
        if (style != 1) {
            return format(millis);
        }
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A stored length in millis; text that is no number is shown as it is. */
    public static String format(String millis) {
        try {
            return format(Integer.parseInt(millis));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    public static String formatMillis(long millis) {
        return TimeUtils.formatDuration(millis);
    }

    public static String formatSeconds(int seconds) {
        return TimeUtils.formatDuration(seconds * 1000L);
    }
}
