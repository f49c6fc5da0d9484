package com.lorvetec.ylyk.api;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older players' endpoint for listening time (on network.ApiClient): a JSON record of the
 * seconds listened to a deep-learning lesson, from where to where and at which speed.
 */
public interface ListenRecordApi {

    @POST("v1/deep/listenRecord")
    Observable<Object> uploadListenRecord(@Body RequestBody body);
}
