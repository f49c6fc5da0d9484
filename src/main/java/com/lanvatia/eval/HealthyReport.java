/*
 * Holds two status flags, a timestamp and two timing values for one report, with toString for
 * logging.
 */
package com.lanvatia.eval;

public class HealthyReport {
    boolean connectStatus;
    boolean ioStatus;
    long reportTimestamp;
    long connectTimeMs;
    long serverTimeMs;

    @Override
    public String toString() {
        return "HealthyReport{" +
                "connectStatus=" + connectStatus +
                ", ioStatus=" + ioStatus +
                ", reportTimestamp=" + reportTimestamp +
                ", connectTimeMs=" + connectTimeMs +
                ", serverTimeMs=" + serverTimeMs +
                '}';
    }
}
