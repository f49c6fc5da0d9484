/*
 * Sends every ApiService call through one Retrofit service built by http(), whose five generic
 * endpoints take the URL per call. The text-returning calls turn each body into a String with
 * ResponseBody.string(), which reads the whole body and closes it, while downloadStream hands the
 * body on unread for the caller to stream and close.
 */
package com.lorvetec.ylyk.contract

import com.lorvetec.ylyk.global.ApiUrls
import com.lorvetec.ylyk.utils.CacheStore
import com.lorvetec.ylyk.utils.UserSession
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The ApiService the presenters use: Retrofit over OkHttp, answers handed on as raw text. The
 * server is CacheStore "testURL" when set, else ApiUrls.baseUrl; it is read on every call, so a
 * switch of server takes effect at once. Each request carries the user's token in the "token"
 * header.
 */
object ApiRepository : ApiService {

    private interface Http {
        @GET
        fun get(@Url url: String, @QueryMap params: Map<String, String>): Observable<ResponseBody>

        @FormUrlEncoded
        @POST
        fun postForm(@Url url: String, @FieldMap params: Map<String, String>): Observable<ResponseBody>

        @POST
        fun post(@Url url: String, @Body body: RequestBody): Observable<ResponseBody>

        @PUT
        fun put(@Url url: String, @Body body: RequestBody): Observable<ResponseBody>

        @Streaming
        @GET
        fun download(@Url url: String): Observable<ResponseBody>
    }

    /**
     * Built once and shared by every rebuilt service; the interceptor runs per request, so a new
     * token from UserSession is used at once.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", UserSession.getToken()).build())
        }
        .build()

    private var baseUrl: String? = null
    private var http: Http? = null

    /**
     * The lock keeps two threads from building the service together or seeing baseUrl and http out
     * of step.
     */
    @Synchronized
    private fun http(): Http {
        val url = CacheStore.getValue("testURL", ApiUrls.baseUrl)
        // Example: testURL set after an earlier call differs from baseUrl, so the service is
        // rebuilt for that server; an unchanged url reuses the cached one.
        if (http == null || url != baseUrl) {
            baseUrl = url
            // the self-check shows it as the server in use
            CacheStore.put("CURRENT_BASE_URL", url)
            // Retrofit throws here if url is not a valid HTTP URL or its path does not end in "/".
            http = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Http::class.java)
        }
        return http!!
    }

    override fun getWithParams(url: String, params: Map<String, String>): Observable<String> =
        http().get(url, params).map { it.string() }

    override fun postWithParams(url: String, params: Map<String, String>): Observable<String> =
        http().postForm(url, params).map { it.string() }

    override fun downloadStream(url: String): Observable<ResponseBody> = http().download(url)

    override fun postJsonBody(url: String, body: RequestBody): Observable<String> =
        http().post(url, body).map { it.string() }

    /**
     * Same endpoint and mapping as postJsonBody.
     */
    override fun postRawJsonBody(url: String, body: RequestBody): Observable<String> =
        http().post(url, body).map { it.string() }

    override fun putJsonBody(url: String, body: RequestBody): Observable<String> =
        http().put(url, body).map { it.string() }
}
