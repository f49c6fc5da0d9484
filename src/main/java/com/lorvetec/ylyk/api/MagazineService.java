package com.lorvetec.ylyk.api;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The older magazine home's article endpoint (on network.ApiClient): a page of articles, their
 * "list" in the answer.
 */
public interface MagazineService {

    @GET("v1/magazine/articles")
    Observable<Object> getForeignArticles(@Query("page") int page, @Query("pageSize") int pageSize);
}
