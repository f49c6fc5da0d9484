package com.lorvetec.ylyk.api;

import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.LiveAlbumMyBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The older screens' endpoint for the albums the user bought (on network.ApiClient).
 */
public interface MyBuyAlbumApi {

    @GET("v1/user/buyAlbums")
    Observable<List<AlbumMYPurchaseBean>> getMyBuyAlbums();

    /** The live albums the user bought. */
    @GET("v1/user/buyLiveAlbums")
    Observable<LiveAlbumMyBean> getMyLiveAlbums();
}
