/*
 * Installs itself as the process-wide uncaught-exception handler, writes a crash report file, then
 * passes the exception on to the handler installed before it. Each report goes to the external
 * cache directory from CacheUtils. It records the time, the cached homepage JSON from CacheStore,
 * the user id from UserSession, the device model, the Android release, the SDK level and the stack
 * trace. init must run before any crash so that the context used for the file path is set.
 */
package com.lorvetec.ylyk.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    /**
     * Lazily creates the single instance and locks only while it is first being created.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Keeping the previous handler lets the system's usual crash handling still run after the
        // log is written.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The log is written first, on the crashing thread, before the exception is delegated.
        handleException(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void handleException(Throwable ex) {
        // A null throwable is only logged. Otherwise the file is written whether or not the
        // message is null.
        if (ex == null) {
            Log.w("CrashHandler", "handleException--- ex==null");
            return;
        }
        final String msg = ex.getLocalizedMessage();
        if (msg == null) {
            writeExceptionLog(ex);
            return;
        }
        writeExceptionLog(ex);

    }

    /**
     * Writes the same report header as writeExceptionLog, but without an EXCEPTION line, to a file
     * named with the given name plus a timestamp.
     */
    public void saveLogFile(Context context, String name) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            String strToStriing = sw.toString();
            pw.close();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String time = simpleDateFormat.format(new Date());
            String cachedHomepageData = CacheStore.getString("SAVE_HOMEPAGE_DATA");
            String userId = UserSession.getUserId();

            String MODEL = Build.MODEL;
            String RELEASE = Build.VERSION.RELEASE;
            int SDK = Build.VERSION.SDK_INT;

            FileWriter writer = new FileWriter(CacheUtils.getExternalCachePath(context) + File.separator + name + time + ".txt");
            writer.write("TIME:" + time + "\n"
                    + "homeDataJson:" + cachedHomepageData + "\n"
                    + "userId:" + userId + "\n"
                    + "MODEL:" + MODEL + "\n"
                    + "RELEASE:" + RELEASE + "\n"
                    + "SDK:" + SDK + "\n"
                    + "STACK_TRACE:" + strToStriing);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //写入日志文件
    public void writeExceptionLog(Throwable ex) {
        try {
            com.blankj.utilcode.util.LogUtils.e(">>>>>>>>收集日志文件："+ex.toString());
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            Throwable cause = ex.getCause();
            // 循环着把所有的异常信息写入writer中
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            String result = sw.toString();
            pw.close();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // The timestamp has one-second resolution and is part of the file name. Two crashes in
            // the same second therefore share a name, and the later write replaces the earlier
            // file.
            String time = simpleDateFormat.format(new Date());
            String cachedHomepageData = CacheStore.getString("SAVE_HOMEPAGE_DATA");
            String userId = UserSession.getUserId();

            String exception = ex.getLocalizedMessage();

            String MODEL = Build.MODEL;
            String RELEASE = Build.VERSION.RELEASE;
            int SDK = Build.VERSION.SDK_INT;

            // The file name is a fixed prefix plus the timestamp and .txt, placed in the external
            // cache directory.
            FileWriter writer = new FileWriter(CacheUtils.getExternalCachePath(context) + File.separator + "应用日志" + time + ".txt");
            writer.write("TIME:" + time + "\n"
                    + "homeDataJson:" + cachedHomepageData + "\n"
                    + "userId:" + userId + "\n"
                    + "MODEL:" + MODEL + "\n"
                    + "RELEASE:" + RELEASE + "\n"
                    + "SDK:" + SDK + "\n"
                    + "EXCEPTION:" + exception + "\n"
                    + "STACK_TRACE:" + result);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            // An I/O failure is only printed, and the crash still goes on to the previous handler.
            e.printStackTrace();
        }
    }
}
