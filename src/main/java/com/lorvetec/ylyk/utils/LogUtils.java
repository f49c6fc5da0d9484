/*
 * A static logger that joins any number of values into one line and prints it under a fixed tag at
 * error, debug or verbose level. Each level is gated by its own flag. Long messages are cut into
 * consecutive chunks because Android's log truncates long single entries.
 */
package com.lorvetec.ylyk.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class LogUtils {

    private static String TAG = "demo_tag";
    /**
     * All three flags start false, so nothing is logged until they are set.
     */
    private static boolean errorEnabled;
    private static boolean debugEnabled;
    private static boolean verboseEnabled;

    public static void debugLong(String msg) {
        if (!debugEnabled) {
            return;
        }
        // The segment size is 2001 minus the tag length, which is 1993 for this tag: a
        // 5000-character message prints as 1993, 1993 and 1014 characters.
        int segmentSize = 2 * 1000 + 1 - TAG.length();
        while (msg.length() > segmentSize) // split into chunks
        {
            String logContent = msg.substring(0, segmentSize);
            msg = msg.substring(segmentSize);
            Log.d(TAG, logContent);
        }
        Log.d(TAG, msg);
    }

    /**
     * @param messages 可以多个，自动合成完整log .
     *                 调用方式：
     *                 LogUtils.debug("方法名", "返回代码", "返回消息");
     */
    public static void debug(Object... messages) {
        // The flag is checked before joining, so disabled logging never builds the string.
        if (debugEnabled) {
            debugLong(joinArgs(messages));
        }
    }

    /**
     * 只要数量超过maxLen 个字，自动分割成多个段，逐段打印。
     */

    private static void errorLong(String msg) {
        if (!errorEnabled) {
            return;
        }
        // Uses the same chunking as debugLong, written at error level.
        int maxLen = 2 * 1000 + 1 - TAG.length();
        while (msg.length() > maxLen) {
            String segment = msg.substring(0, maxLen);
            msg = msg.substring(maxLen);
            Log.e(TAG, segment);
        }
        Log.e(TAG, msg);
    }

    public static void error(Object... messages) {
        if (errorEnabled) {
            errorLong(joinArgs(messages));
        }
    }

    /**
     * Values are joined with ========> between them. No arguments give an empty string, and a null
     * value prints as "null".
     */
    private static String joinArgs(Object[] messages) {
        List<Object> mLoans = Arrays.asList(messages);
        StringBuilder logSb = new StringBuilder();
        for (int i = 0; i < mLoans.size(); i++) {
            if (i > 0) {
                logSb.append("========>");
            }
            logSb.append(mLoans.get(i));
        }
        return logSb.toString();
    }

    public static void verboseLong(String msg) {
        if (!verboseEnabled) {
            return;
        }
        // Uses the same chunking at verbose level.
        int maxLen = 2 * 1000 + 1 - TAG.length();
        while (msg.length() > maxLen) {
            String segment = msg.substring(0, maxLen);
            msg = msg.substring(maxLen);
            Log.v(TAG, segment);
        }
        Log.v(TAG, msg);
    }

    public static void verbose(Object... messages) {
        if (verboseEnabled) {
            verboseLong(joinArgs(messages));
        }
    }
}
