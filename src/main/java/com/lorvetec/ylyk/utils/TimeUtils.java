package com.lorvetec.ylyk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time as millis and as text ("yyyy-MM-dd HH:mm:ss", dates "yyyy-MM-dd"); server times
 * (text in the same pattern) and millis to text; play lengths in millis as "mm:ss" or "h:mm:ss".
 */
public class TimeUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", getCurrentMillis());
    }

    public static String getCurrentDate() {
        return format("yyyy-MM-dd", getCurrentMillis());
    }

    public static String format(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** Millis of the text read with the pattern; 0 when it does not match. */
    public static long parse(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    private static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" as a Date, or null. */
    public static Date stringToDate(String text) {
        return parseDate(text, "yyyy-MM-dd HH:mm:ss");
    }

    /** A date "yyyy-MM-dd" as millis, 0 when it does not match. */
    public static long dateToMillis(String date) {
        return parse(date, "yyyy-MM-dd");
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** The date part of a server time; the text itself when it is no server time. */
    public static String formatDate(String time) {
        Date date = stringToDate(time);
        return date == null ? time : formatDate(date.getTime());
    }

    /** A server time without seconds ("yyyy-MM-dd HH:mm"); the text itself when it is no server time. */
    public static String formatDateTime(String time) {
        Date date = stringToDate(time);
        return date == null ? time : format("yyyy-MM-dd HH:mm", date.getTime());
    }

    public static String formatTime(String time) {
        return formatDateTime(time);
    }

    /** A start time in millis as "MM-dd HH:mm". */
    public static String formatTimestamp(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** A play length or position in millis as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(long millis) {
        return formatDuration(millis);
    }

    /**
     * A date "yyyy-MM-dd" (or a server time) as millis; a subtitle time "HH:mm:ss,SSS" as millis
     * from the start. 0 when it is neither.
     */
    public static long toMillis(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        if (value.matches("\\d+:\\d{2}:\\d{2}[,.]\\d{1,3}")) {
            String[] parts = value.split("[:,.]");
            return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60
                    + Long.parseLong(parts[2])) * 1000 + Long.parseLong((parts[3] + "00").substring(0, 3));
        }
        return value.length() > 10 ? parse(value, "yyyy-MM-dd HH:mm:ss") : dateToMillis(value);
    }

    public static long getMillisAfterDays(int days) {
        return getCurrentMillis() + days * 24L * 60 * 60 * 1000;
    }
}
