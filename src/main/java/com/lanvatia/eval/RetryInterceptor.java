/*
 * OkHttp interceptor that repeats a request after a fixed pause until a successful status arrives,
 * the retry budget runs out or the call is canceled. intercept drives the loop. proceedOnce makes
 * one attempt and turns an unsuccessful status or an IOException into a null response, keeping the
 * failure in lastException, which intercept throws when every attempt failed.
 */
package com.lanvatia.eval;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InterruptedIOException;

public class RetryInterceptor implements Interceptor {
    public int maxRetries;
    private long retryDelayMs;

    private RetryInterceptor(RetryInterceptorBuilder builder) {
        this.maxRetries = builder.maxRetries;
        this.retryDelayMs = builder.retryDelayMs;
    }

    /**
     * Failure of the latest attempt; proceedOnce sets it on each null result, so it is non-null
     * whenever intercept reaches the throw.
     */
    private IOException lastException;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = proceedOnce(chain, request);
        // With the builder defaults (maxRetries 2, 1000 ms), a call that keeps failing makes three
        // attempts with two one-second waits between them.
        for (int i = 0; response == null && i < maxRetries && !chain.call().isCanceled(); i++) {
            Logger.debug("RetryRequestByFaild", "intercept Request is not successful - " + i);
            long retryDelay = getRetryDelayMs();
            try {
                Logger.debug("RetryRequestByFaild", "Wait for "+retryDelay);
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the interruption as an IOException, the
                // only checked type intercept may throw.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            response = proceedOnce(chain, request);
        }

        if (response == null) {
            throw lastException;
        }
        return response;
    }

    private Response proceedOnce(Interceptor.Chain chain, Request request) {
        Response response = null;
        try {
            response = chain.proceed(request);
            if (!response.isSuccessful()) {
                lastException = new IOException("Unexpected response code " + response.code());
                // The unsuccessful response is closed before it is dropped so its body does not
                // keep holding the connection.
                response.close();
                response = null;
            }
        } catch (IOException e) {
            if ("Canceled".equals(e.getMessage())) {
                Logger.debug("RetryRequestByFaild", "Request is canceled");
                // A canceled call stops the loop in intercept for this call only.
            }
            lastException = e;
        }

        return response;
    }

    public long getRetryDelayMs() {
        return retryDelayMs;
    }

    /**
     * It has no setters, so build always yields 2 retries and 1000 ms; maxRetries stays public and
     * can be changed on the built instance.
     */
    public static final class RetryInterceptorBuilder {

        private int maxRetries = 2;
        private long retryDelayMs = 1000;

        public RetryInterceptor build() {
            return new RetryInterceptor(this);
        }
    }
}
