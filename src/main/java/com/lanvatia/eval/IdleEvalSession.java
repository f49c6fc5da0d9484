/*
 * A session that ignores its tunnel and config and does nothing on cancel or on any message.
 */
package com.lanvatia.eval;

class IdleEvalSession extends EvalSession {

    IdleEvalSession(HttpEvalTun2 tunnel, EvalTun.Config config) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void sendMessage(EvalMessage msg) {
    }

}
