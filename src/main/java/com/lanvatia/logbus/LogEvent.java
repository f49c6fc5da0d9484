/*
 * Identifies who a log event belongs to and when it was made: app id, uid and protocol are fixed
 * at creation, with empty strings for null ids, and the timestamp is taken once in the
 * constructor.
 */
package com.lanvatia.logbus;

public class LogEvent {

    private String uid;
    private String appId;
    private long timestamp;

    private int protocol;

    private LogEvent(String applicationId, String uid, int protocol) {
        this.appId = applicationId;
        this.uid = uid;
        this.protocol = protocol;
        // Captured once, so the value reflects when the event was created, not when it is
        // reported.
        this.timestamp = computeTimestamp();
    }

    public static LogEvent create(String applicationId, String uid, int protocol) {
        return new LogEvent(applicationId == null ? "" : applicationId, uid == null ? "" : uid,
                protocol);
    }

    // 当天(UTC)已过秒数换算为微秒，再加上由同一次系统时钟读数得到的亚秒部分
    private long computeTimestamp() {
        final long now = System.currentTimeMillis();
        final long ssecond = now / 1000;
        // The sub-second part comes from the same wall-clock reading, at millisecond precision. For example, 3661 s
        // into the UTC day with 250000 µs gives 3661250000.
        final long msecond = now % 1000 * 1000;
        // The result ranges from 0 to 86399999000 and drops back to near 0 at each UTC midnight.
        return (ssecond % 86400) * 1000000 + msecond;
    }

    public String getAppId() {
        return appId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getProtocol() {
        return protocol;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return String.format("{\"uid\":%s,\"applicationId\":%s,\"protocol\":%s,}", uid, appId,
                protocol);
    }
}
