package com.lanvatia.net.intercept;

import java.io.IOException;

public final class LoggingInterceptor implements Interceptor {

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    public static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

    private LoggingInterceptor() {
    }

    @Override
    public final Request a(Chain chain, Response response) throws IOException {
        // Logging goes to HttpLogger, and the method always returns null.
        HttpLogger.a(chain, response);
        return null;
    }

}
