/*
 * Retrofit interface for a streamed GET of any URL, sending a RANGE header so that a byte range
 * can be requested.
 */
package com.lorvetec.ylyk.managers.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RangeDownloadApi {
    @GET
    @Streaming
    Observable<Response<ResponseBody>> download(@Header("RANGE") String rangeStr, @Url String url);
}
