package com.lanvatia.engine.support;

import com.lanvatia.engine.EvalResult;
import com.lanvatia.support.EngineException;

/**
 * The native engine session that EvalEngine drives for local (non-cloud) evaluation: start it with
 * the start config, feed audio, then stop it; results come back through the callback.
 */
public abstract class SessionStore {

    public interface ResultCallback {
        void onResult(EvalResult result);
    }

    /**
     * Writes the token id of the new session, zero-terminated, into tokenId.
     */
    public abstract void start(String param, byte[] tokenId, ResultCallback callback, Object context)
            throws EngineException;

    public abstract void feed(byte[] data, int size) throws EngineException;

    public abstract void stop() throws EngineException;
}
