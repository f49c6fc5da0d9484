/*
 * Creates HTTP evaluation sessions that share this tunnel's config, and passes their health
 * reports to a TunSelector, which also decides whether the tunnel accepts given properties.
 */
package com.lanvatia.eval;

import java.util.Properties;

class HttpEvalTun extends EvalTun {

    private TunSelector selector = new TunSelector();

    HttpEvalTun(Builder builder) {
        super(builder);
    }

    @Override
    public EvalSession createSession() {
        return new HttpEvalSession(this, config);
    }

    @Override
    boolean accepts(Properties selector) {
        Logger.debug("HttpEvalTun", "HttpEvalTun-> select: selector = " + selector);
        return this.selector.select(selector);
    }

    public void submitReport(HealthyReport report) {
        selector.addRecord(report);
    }
}
