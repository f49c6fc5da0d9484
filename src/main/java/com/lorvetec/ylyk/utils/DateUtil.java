package com.lorvetec.ylyk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The older screens' date helper: dates shown as "yyyy.MM.dd" (callers split them on the dots),
 * server times ("yyyy-MM-dd HH:mm:ss") read as millis, 0 when a time does not parse.
 */
public class DateUtil {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy.MM.dd");
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy.MM.dd HH:mm");
    }

    public static long toMillis(String time) {
        return TimeUtils.parse(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static long parseTime(String time) {
        return toMillis(time);
    }

    public long parseToMillis(String time) {
        return toMillis(time);
    }
}
