package com.lorvetec.ylyk.presenter.home;

import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.network.ApiClient;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * Loads the older home page's sections (on network.ApiClient), the first of them with the courses
 * updated today: the first section goes to onHomeLoaded, all of them to onHomeListLoaded.
 */
public class HomeDataPresenter {

    public interface HomeApi {
        @GET("v1/index/home")
        Observable<List<HomeBean>> getHomeData();
    }

    private final HomeDataCallback callback;

    public HomeDataPresenter(HomeDataCallback callback) {
        this.callback = callback;
    }

    public void loadHomeData() {
        ApiClient.getInstance().create(HomeApi.class).getHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (!list.isEmpty()) callback.onHomeLoaded(list.get(0));
                    callback.onHomeListLoaded(list);
                }, callback::onError);
    }
}
