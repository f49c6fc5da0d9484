package com.lorvetec.ylyk.api;

import com.lorvetec.ylyk.bean.FileSidBean;
import com.lorvetec.ylyk.bean.HttpRequestBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The older video module's file session (on network.ApiClient), asked with a signed timestamp.
 */
public interface FileSidApi {

    @GET("v1/video/fileSid")
    Observable<HttpRequestBean<FileSidBean>> getFileSid(@Query("timestamp") String timestamp, @Query("unique_id") String uniqueId, @Query("sign") String sign);
}
