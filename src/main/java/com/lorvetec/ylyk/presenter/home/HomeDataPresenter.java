/*
 * Fetches the home sections through a Retrofit interface made from ApiClient, on an io thread, and
 * delivers them to the HomeDataCallback on the main thread. There are two paths: loadHomeData only
 * delivers, while requestHomeData first stores the list as JSON under HOME_CACHE_KEY through
 * CacheDaoUtil, and loadCache reads that row back and delivers it at once. A failed request goes
 * to onError; loadCache reports nothing when no row is stored.
 */
package com.lorvetec.ylyk.presenter.home;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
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
public class HomeDataPresenter implements HomeDataSource {

    /**
     * The one cache key, shared by loadCache and requestHomeData; changing it leaves any earlier
     * stored copy unread.
     */
    static final String HOME_CACHE_KEY = "HOME_DATA";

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
                    // An empty answer skips onHomeLoaded, but onHomeListLoaded still gets the
                    // empty list.
                    if (!list.isEmpty()) callback.onHomeLoaded(list.get(0));
                    callback.onHomeListLoaded(list);
                }, callback::onError);
    }

    /** Answers the sections kept from the last requestHomeData, if any, to onHomeListLoaded. */
    @Override
    public void loadCache() {
        // Runs on the calling thread, unlike the two requests.
        CacheDaoBean cached = CacheDaoUtil.INSTANCE.queryByFrom(HOME_CACHE_KEY);
        if (cached != null) {
            callback.onHomeListLoaded(new Gson().fromJson(cached.getData(), new TypeToken<List<HomeBean>>() {
            }.getType()));
        }
    }

    /** Like loadHomeData, and keeps the answer for loadCache. */
    @Override
    public void requestHomeData() {
        ApiClient.getInstance().create(HomeApi.class).getHomeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    CacheDaoBean cached = CacheDaoUtil.INSTANCE.queryByFrom(HOME_CACHE_KEY);
                    // On the first answer a row is added; later answers overwrite the found row's
                    // data instead of adding another.
                    if (cached == null) {
                        CacheDaoUtil.INSTANCE.add(new CacheDaoBean(null, HOME_CACHE_KEY, new Gson().toJson(list)));
                    } else {
                        cached.setData(new Gson().toJson(list));
                        CacheDaoUtil.INSTANCE.update(cached);
                    }
                    // Delivered only after storing; unlike loadHomeData, this path never calls
                    // onHomeLoaded.
                    callback.onHomeListLoaded(list);
                }, callback::onError);
    }
}
