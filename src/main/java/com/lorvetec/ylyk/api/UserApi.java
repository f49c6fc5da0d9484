package com.lorvetec.ylyk.api;

import com.lorvetec.ylyk.bean.OrderBean;
import com.lorvetec.ylyk.bean.OrderFenQiBean;
import com.lorvetec.ylyk.bean.OrderFenQiListBean;

import java.util.ArrayList;
import java.util.List;

import com.lorvetec.ylyk.global.ApiUrls;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The older screens' user endpoints (on network.ApiClient): the user's instalment orders, the
 * instalments of one order (each also under the name the other mine tab uses), and ordering.
 */
public interface UserApi {

    @GET("v1/order/instalmentOrders")
    Observable<List<OrderFenQiBean>> getFenqiOrderList(@Query("userId") String userId);

    @GET("v1/order/instalments")
    Observable<ArrayList<OrderFenQiListBean>> getFenqiDetailList(@Query("orderSn") String orderSn);

    default Observable<List<OrderFenQiBean>> getInstallmentOrders(String userId) {
        return getFenqiOrderList(userId);
    }

    default Observable<ArrayList<OrderFenQiListBean>> getInstallmentList(String orderSn) {
        return getFenqiDetailList(orderSn);
    }

    /** Orders goods (JSON body: user, goods, count, pay channel); the answer holds the pay package. */
    @POST(ApiUrls.CREATE_COURSE_ORDER)
    Observable<OrderBean> createOrder(@Body RequestBody body);
}
