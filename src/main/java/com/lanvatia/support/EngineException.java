package com.lanvatia.support;

/**
 * An engine failure with the error id and message that the caller reports, e.g. 60013 "no cloud
 * configure".
 */
public class EngineException extends Exception {
    public final int errId;
    public final String errorMessage;

    private EngineException(int errId, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errId = errId;
        this.errorMessage = errorMessage;
    }

    public static EngineException create(int errId, String errorMessage) {
        return new EngineException(errId, errorMessage, null);
    }

    public static EngineException of(int errId, String errorMessage) {
        return create(errId, errorMessage);
    }

    public static EngineException createWithCause(int errId, String errorMessage, Throwable cause) {
        return new EngineException(errId, errorMessage, cause);
    }
}
