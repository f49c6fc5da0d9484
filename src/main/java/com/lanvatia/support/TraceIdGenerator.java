/*
 * Builds a 24-character lowercase hex trace ID. generateTraceId fills a 24-byte buffer through
 * fillTraceId, then converts it with SystemUtil.bytesToString. Every byte is an ASCII hex digit
 * and never zero, so the whole buffer becomes the string. A synchronized counter keeps IDs made
 * within the same second and process distinct.
 */
package com.lanvatia.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class TraceIdGenerator {

    public static String generateTraceId() {
        final byte[] traceId = new byte[24];
        fillTraceId(traceId);
        return SystemUtil.bytesToString(traceId);
    }

    // 12 bytes (timestamp, host name hash, pid, sequence) written as 24 hex characters
    private static void fillTraceId(@NonNull byte[] traceId) {
        final byte[] varyingBytes = new byte[12];
        // Seconds since the epoch; only the low 32 bits are kept, in big-endian order in bytes 0
        // to 3.
        long ts = System.currentTimeMillis() / 1000;
        varyingBytes[0] = (byte) ((ts >>> 24) & 0xff);
        varyingBytes[1] = (byte) ((ts >>> 16) & 0xff);
        varyingBytes[2] = (byte) ((ts >>> 8) & 0xff);
        varyingBytes[3] = (byte) ((ts) & 0xff);

        // When no host name is available, the byte array is empty and the hash stays 0.
        byte[] hostname = (getHostName() == null) ? (new byte[0]) : getHostName().getBytes();
        long hnh = 0;
        for (byte b : hostname) {
            // Masking keeps the hash within 32 bits at each step, and only its low 24 bits are
            // written. For example, "ab" gives 97*31+98 = 3105.
            hnh = (hnh * 31 + (b & 0xff)) & 0xffffffffL;
        }
        varyingBytes[4] = (byte) ((hnh >>> 16) & 0xff);
        varyingBytes[5] = (byte) ((hnh >>> 8) & 0xff);
        varyingBytes[6] = (byte) ((hnh) & 0xff);

        int pid = getProcessId();
        // Only the low 16 bits of the process ID fit, so higher bits are dropped.
        varyingBytes[7] = (byte) ((pid >>> 8) & 0xff);
        varyingBytes[8] = (byte) ((pid) & 0xff);

        int inc = nextSequence();
        varyingBytes[9] = (byte) ((inc >>> 16) & 0xff);
        varyingBytes[10] = (byte) ((inc >>> 8) & 0xff);
        varyingBytes[11] = (byte) ((inc) & 0xff);

        final byte[] HEX_CHARS = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        for (int i = 0; i < varyingBytes.length; i++) {
            final int v = varyingBytes[i] & 0xff;
            traceId[i * 2] = HEX_CHARS[v >>> 4];
            traceId[i * 2 + 1] = HEX_CHARS[v & 0x0f];
        }
    }

    private static @Nullable String hostNameCache = null;
    private static @Nullable String getHostName() {
        if (hostNameCache != null) {
            return hostNameCache;
        }
        // The lookup runs on its own thread and the caller waits at most 100 ms. If the lookup is
        // still running, this call returns null, and a later call can pick up the name once the
        // worker has stored it.
        final Thread hostNameWorker = new Thread(()->{
            try {
                hostNameCache = InetAddress.getLocalHost().getHostName();
            } catch(UnknownHostException e) {
                hostNameCache = null;
            }
        });
        try {
            hostNameWorker.start();
            hostNameWorker.join(100);
        } catch(InterruptedException e) {
            Thread.currentThread().interrupt();
            hostNameCache = null;
        }

        return hostNameCache;
    }

    private static int getProcessId() {
        return android.os.Process.myPid();
    }

    private static int sequence = 0;

    private synchronized static int nextSequence() {
        // Values run from 1 up to 16777215 and then wrap to 0, matching the 3 bytes they fill.
        // Because the method is synchronized, concurrent callers get distinct values.
        sequence = (sequence + 1) % 16777216;
        return (sequence);
    }

}
