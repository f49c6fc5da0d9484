package com.lanvatia.net.intercept;

import com.lanvatia.eval.Logger;

import okhttp3.Response;
import okhttp3.Route;

/**
 * Logs the response that asked for authentication, with the route it came through.
 */
final class HttpLogger {

    static void logAuthChallenge(Route route, Response response) {
        Logger.debug("HttpLogger", "auth challenge: " + response.code() + " " + response.request().url()
                + (route != null ? " via " + route.socketAddress() : ""));
    }
}
