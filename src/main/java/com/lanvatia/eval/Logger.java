/*
 * Static logging facade that writes through android.util.Log when the VM names itself Dalvik, and
 * otherwise to System.out as "tag: msg". Each level method returns early when its rank (verbose 0,
 * debug 1, info 2, warn 3, error 4) is below logLevel, so with logLevel 2 only info, warn and
 * error are written.
 */
package com.lanvatia.eval;

public final class Logger {

    /**
     * Threshold compared with each method's rank; setting it to 3 would also silence info, and 0
     * would let verbose through.
     */
    private static int logLevel = 0x2;
    private boolean dalvik = false;

    public static void debug(String tag, String msg) {
        if (1 < logLevel) {
            return;
        }
        if (instance().dalvik) {
            android.util.Log.d(tag, msg);
        } else {
            System.out.println(tag + ": " + msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (0 < logLevel) {
            return;
        }
        if (instance().dalvik) {
            android.util.Log.v(tag, msg);
        } else {
            System.out.println(tag + ": " + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (2 < logLevel) {
            return;
        }
        if (instance().dalvik) {
            android.util.Log.i(tag, msg);
        } else {
            System.out.println(tag + ": " + msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (3 < logLevel) {
            return;
        }
        if (instance().dalvik) {
            android.util.Log.w(tag, msg);
        } else {
            System.out.println(tag + ": " + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (4 < logLevel) {
            return;
        }
        if (instance().dalvik) {
            android.util.Log.e(tag, msg);
        } else {
            System.out.println(tag + ": " + msg);
        }
    }

    /**
     * The VM name is read once, when the lazily loaded holder class creates the single instance on
     * the first log call.
     */
    private Logger() {
        dalvik = "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    private static Logger instance() {
        return LoggerHolder.INSTANCE;
    }

    private static class LoggerHolder {
        private static final Logger INSTANCE = new Logger();
    }
}
