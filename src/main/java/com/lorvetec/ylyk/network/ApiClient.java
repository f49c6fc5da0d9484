/*
 * Hands out Retrofit service implementations from one process-wide instance, and rebuilds the
 * Retrofit object only when the configured server URL changes. All builds share one OkHttpClient,
 * so the timeouts and the token header stay the same across rebuilds.
 */
package com.lorvetec.ylyk.network;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The older screens' Retrofit client: their api.* interfaces are created on it, answers mapped by
 * Gson. Same server and token header as ApiRepository (CacheStore "testURL" when set, else
 * ApiUrls.baseUrl).
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    /**
     * The token is read on each request, so a new login applies without rebuilding the client.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", UserSession.getToken()).build()))
            .build();

    private String baseUrl;
    private Retrofit retrofit;

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T create(Class<T> service) {
        String url = CacheStore.getValue("testURL", ApiUrls.baseUrl);
        // Example: calls with URL A build once and then reuse the result; after the stored value
        // changes to B, the next call rebuilds, while services created earlier keep A.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
