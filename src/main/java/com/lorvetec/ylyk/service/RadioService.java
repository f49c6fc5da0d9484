package com.lorvetec.ylyk.service;

import com.lorvetec.ylyk.bean.RadioClassifyAlbumBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The older radio screens' endpoint (on network.ApiClient): the albums of a radio category.
 */
public interface RadioService {

    @GET("v1/radio/classifyAlbums")
    Observable<List<RadioClassifyAlbumBean>> getClassifyAlbums(@Query("classId") int classId);
}
