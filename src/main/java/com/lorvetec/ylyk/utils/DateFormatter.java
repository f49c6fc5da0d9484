package com.lorvetec.ylyk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time an older comment or note list shows under each entry: "yyyy-MM-dd HH:mm".
 */
public class DateFormatter {

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String formatTime(Date date) {
        return format(date);
    }
}
