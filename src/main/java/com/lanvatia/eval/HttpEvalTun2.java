/*
 * Tun variant whose accepts always returns false and whose sessions are IdleEvalSession instances
 * built from its config.
 */
package com.lanvatia.eval;

import java.util.Properties;

class HttpEvalTun2 extends EvalTun {

    HttpEvalTun2(Builder builder) {
        super(builder);
    }

    @Override
    public EvalSession createSession() {

        return new IdleEvalSession(this, config);
    }

    @Override
    boolean accepts(Properties selector) {
        // 不支持
        return false;
    }
}
