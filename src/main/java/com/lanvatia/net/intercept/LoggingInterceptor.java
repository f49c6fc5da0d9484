/*
 * OkHttp authenticator that passes each authentication challenge to HttpLogger.logAuthChallenge
 * and then declines it; returning null tells OkHttp not to retry, so the challenged response
 * reaches the caller.
 */
package com.lanvatia.net.intercept;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class LoggingInterceptor implements Authenticator {

    public static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

    private LoggingInterceptor() {
    }

    @Override
    public final Request authenticate(Route route, Response response) throws IOException {
        HttpLogger.logAuthChallenge(route, response);
        return null;
    }

}
