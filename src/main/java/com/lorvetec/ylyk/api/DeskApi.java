package com.lorvetec.ylyk.api;

import com.lorvetec.ylyk.bean.DeskDataBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older desk's endpoints (on network.ApiClient): a page of the desk's entries, and the new
 * order of the entries (a JSON array of {id, type, desk_sort}).
 */
public interface DeskApi {

    @GET("v1/desk/list")
    Observable<List<DeskDataBean>> getDeskList(@Query("page") String page, @Query("page_size") String pageSize);

    @FormUrlEncoded
    @POST("v1/desk/sort")
    Observable<Object> updateDeskSort(@Field("desk_list") String deskList);
}
