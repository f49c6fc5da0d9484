/*
 * Appends time-stamped audio playback log entries to a text file in the app's external files
 * directory. Each entry is the current time from a shared, lazily created formatter, then a line
 * break and a dash rule, then the message. New entries are added to the end of the file.
 */
package com.lorvetec.ylyk.utils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 音频播放日志记录
 */

public class AudioLogger {
    private static SimpleDateFormat dateFormat;

    private static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        return dateFormat;
    }

    public static void writeAudioLog(String log) {
        String path = Utils.getApp().getExternalFilesDir(null) + File.separator + "log" + File.separator + "audioLog.txt";
        Date date = new Date();
        // No line break is added after the message, so the next entry's timestamp follows directly
        // on the same line.
        log = getDateFormat().format(date) + "\n\r" + "--------------" + log;
        File file = FileUtils.getFileByPath(path);
        FileIOUtils.writeFileFromString(file, log, true);
    }
}
