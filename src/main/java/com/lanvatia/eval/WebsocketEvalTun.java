/*
 * Tun that creates WebSocket sessions and judges its own health from them. Each session adds its
 * HealthyReport through addRecord, and accepts asks the TunSelector to compare five-minute stats
 * with the caller's healthMin thresholds.
 */
package com.lanvatia.eval;

import java.util.Properties;

class WebsocketEvalTun extends EvalTun {

    private TunSelector selector = new TunSelector();

    WebsocketEvalTun(EvalTun.Builder builder) {
        super(builder);
    }

    @Override
    public EvalSession createSession() {
        return new WebsocketEvalSession(this, config);
    }

    @Override
    boolean accepts(Properties selector) {
        Logger.debug("WebsocketEvalTun", "WebsocketEvalTun-> select: selector = " + selector);
        return this.selector.select(selector);
    }

    public void addRecord(HealthyReport report) {
        selector.addRecord(report);
    }
}
