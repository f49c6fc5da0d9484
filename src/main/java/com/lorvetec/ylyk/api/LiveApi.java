package com.lorvetec.ylyk.api;

import com.lorvetec.ylyk.bean.LiveInfoBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older screens' live class endpoints (on network.ApiClient): a live's info with the user's
 * permission, and a reservation.
 */
public interface LiveApi {

    @GET("v1/live/info")
    Observable<LiveInfoBean> getLiveInfo(@Query("liveId") int liveId);

    @POST("v1/live/reserve")
    Observable<Object> reserveLive(@Body RequestBody body, @Query("liveId") int liveId);
}
