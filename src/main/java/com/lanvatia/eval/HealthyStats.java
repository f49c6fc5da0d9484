/*
 * Holds two success rates and two average times, visible only inside the package, with toString
 * for logging.
 */
package com.lanvatia.eval;

class HealthyStats {

    float connectOkRate;
    float ioOkRate;
    long avgConnectTime;
    long avgServerTime;

    @Override
    public String toString() {
        return "Healthy{" +
                "connectOKRate=" + connectOkRate +
                ", ioOKRate=" + ioOkRate +
                ", avgConnectTime=" + avgConnectTime +
                ", avgServerTime=" + avgServerTime +
                '}';
    }


}
