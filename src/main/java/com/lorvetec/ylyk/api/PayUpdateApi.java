package com.lorvetec.ylyk.api;

import com.lorvetec.ylyk.bean.PayUpdateBean;
import com.lorvetec.ylyk.bean.UserTypeBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The older screens' goods endpoints (on network.ApiClient): a goods item's offer with its albums.
 */
public interface PayUpdateApi {

    @GET("v1/goods/payUpdate")
    Observable<PayUpdateBean> getPayUpdate(@Query("goodsId") String goodsId);

    @GET("v1/goods/info")
    Observable<PayUpdateBean> getGoodsInfo(@Query("goodsId") String goodsId);

    @GET("v1/user/userType")
    Observable<UserTypeBean> getUserType();

    /** The user's learner profile answers ("portrayals" empty while none given). */
    @GET("v1/user/portrayal")
    Observable<Object> getUserPortrayal();

    /** Clocks in today's learning at time (epoch seconds). */
    @GET("v1/user/clockIn")
    Observable<List<Object>> clockIn(@Query("time") long time);
}
