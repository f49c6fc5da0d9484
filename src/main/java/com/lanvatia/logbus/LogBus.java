/*
 * Process-wide switch for log reporting: a lazily created singleton holds the user id, source and
 * version stamp that new batches read, and forwards reported events to a single sender once
 * enabled.
 */
package com.lanvatia.logbus;

// 日志总线
public final class LogBus {

    public static String endpointUrl = "https://logbus.example/bus?ver=2";

    /**
     * The holder class defers creating the instance until getInstance is first called, and class
     * loading ensures exactly one instance.
     */
    private static class Holder {
        private static final LogBus INSTANCE = new LogBus();
    }

    public static LogBus getInstance() {
        return Holder.INSTANCE;
    }

    private volatile boolean enabled = false;
    private final Object lock = new Object();
    private volatile LogBusSender sender = null;

    private int source;   //数据来源
    private long timestamp;

    private String userId = "";

    public String getUserId() {
        return userId;
    }

    public int getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void report(LogEvent event, int est, String reason) {
        synchronized (lock) {
            // The sender is created before enabled first becomes true, so it is non-null whenever
            // this branch runs.
            if (enabled) {
                sender.enqueue(event, est, reason);
            }
        }
    }

    public void enable(boolean enable, Object context) {
        // Disabling leaves the sender thread running; reported events are simply dropped while
        // enabled is false.
        if (enable && sender == null) {
            synchronized (LogBusSender.class) {
                if (sender == null) {
                    sender = new LogBusSender(context);
                    sender.start();
                }
            }
        }
        synchronized (lock) {
            this.enabled = enable;
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private LogBus() {

    }
}
