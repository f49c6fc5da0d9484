/*
 * Groups log entries that share an application id, uid and protocol, and renders the group as one
 * JSON object whose "body" array holds one object per entry. Batches are made with create and
 * filled through add, which stamps each entry with the source and version currently set on LogBus
 * plus the wall-clock time. Callers use matches to decide whether another event may join a batch,
 * and toString produces the text that is posted.
 */
package com.lanvatia.logbus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LogBatch {

    private String uid;

    private String appId;
    private String osVersion;
    private int protocol;

    /**
     * Kept in insertion order, and toString emits entries in this order.
     */
    private List<Entry> entries = new ArrayList<Entry>();

    private LogBatch(String applicationId, String uid, int protocol) {
        this.appId = applicationId;
        this.uid = uid;
        this.protocol = protocol;
        // 获取用户id
        this.osVersion = LogBus.getInstance().getUserId();
    }

    private void addEntry(Entry entry) {
        // Null entries are skipped, so size() counts only stored entries.
        if (entry == null) return;
        this.entries.add(entry);
    }

    static LogBatch create(String applicationId, String uid, int protocol) {
        // Null ids become empty strings, so matches can call equals on them without a null check.
        return new LogBatch(applicationId == null ? "" : applicationId, uid == null ? "" : uid, protocol);
    }

    private Entry newEntry(int est, String reason, long connId) {
        LogBus mb = LogBus.getInstance();
        // version is whatever LogBus.setTimestamp last stored (0 if never set), not a clock
        // reading; the clock reading is the separate timestamp below.
        long version = mb.getTimestamp();
        int source = mb.getSource();
        long timestamp = System.currentTimeMillis();
        return new Entry(est, source, version, timestamp, reason, connId);
    }

    private String entriesJson() {
        Iterator<Entry> i = entries.iterator();
        if (!i.hasNext())
            return "[]";
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        // The loop ends at the last entry by closing the bracket instead of adding a comma, so two
        // entries give [e1,e2] with no trailing comma.
        for (; ; ) {
            Entry e = i.next();
            sb.append(e);
            if (!i.hasNext())
                return sb.append(']').toString();
            sb.append(',');
        }
    }

    private static String escapeJson(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.toString();
    }

    void add(int est, String reason, long connId) {
        this.addEntry(newEntry(est, reason, connId));
    }

    // 集合大小
    public int size() {
        return entries.size();
    }

    // 判断事件是否属于此批次且批次未满
    boolean matches(LogEvent event, int limit) {
        return this.appId.equals(event.getAppId())
                && this.uid.equals(event.getUid())
                && this.protocol == event.getProtocol()
                && size() < limit;
    }

    @Override
    public String toString() {
        // protocol is written as a quoted string, and os_version carries the value read from
        // LogBus in the constructor.
        return String.format("{\"uid\":\"%s\",\"applicationId\":\"%s\",\"protocol\":\"%d\",\"os_version\":\"%s\",\"body\":%s}", uid, appId, protocol, osVersion, entriesJson());
    }

    class Entry {

        private int est;

        private int source;
        private long version;
        private long timestamp;
        private String reason;
        private long connId;

        Entry(int est, int source, long version, long timestamp, String reason, long connId) {
            this.est = est;
            this.source = source;
            this.version = version;
            this.timestamp = timestamp;
            this.reason = reason;
            this.connId = connId;
        }

        @Override
        public String toString() {
            // A null reason is written as an empty string; conn_id, like protocol in the batch
            // header, is quoted.
            return String.format("{\"est\":%d,\"source\":%d,\"version\":%d,\"timestamp\":%d,\"reason\":\"%s\",\"conn_id\":\"%d\"}", est, source, version, timestamp, reason == null ? "" : escapeJson(reason), connId);
        }

    }

}
