/*
 * Builds query maps for two paged video lists and for liking, passing the lists to
 * BasePresenter.get, which parses a reply as HomeVideoItemBean, and sending likes through send
 * with an empty callback. Both list calls start from pageParams, so the server gets page and
 * page_size as decimal strings.
 */
package com.lorvetec.ylyk.fragment.video;

import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.HomeVideoItemBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of VideoListHomeFragment: answer 0 is a page of videos (HomeVideoItemBean), 1 a page
 * that failed. Likes are sent and not answered: the screen shows them at once.
 */
public class VideoListPresenter extends BasePresenter {

    public void loadFollowedVideos(ApiResult request, int page, int pageSize) {
        get(ApiUrls.OLD_VIDEO_FOLLOWED, pageParams(page, pageSize), request, 0, 1, HomeVideoItemBean.class);
    }

    /**
     * The category joins the same map: page 3, size 10 and "news" send page=3, page_size=10,
     * category=news.
     */
    public void loadCategoryVideos(ApiResult request, String category, int page, int pageSize) {
        Map<String, String> params = pageParams(page, pageSize);
        params.put("category", category);
        get(ApiUrls.OLD_VIDEO_LIST, params, request, 0, 1, HomeVideoItemBean.class);
    }

    /**
     * The request is not used: neither success nor failure of a like reaches any view.
     */
    public void likeVideo(ApiResult request, String uniqueId) {
        sendLike(uniqueId, "like");
    }

    public void unlikeVideo(ApiResult request, String uniqueId) {
        sendLike(uniqueId, "cancel");
    }

    /**
     * Like and unlike differ only in option, "like" or "cancel".
     */
    private void sendLike(String uniqueId, String option) {
        Map<String, String> params = new HashMap<>();
        params.put("unique_id", uniqueId);
        params.put("option", option);
        send(ApiUrls.OLD_VIDEO_LIKE, params, false, (ok, data) -> {
        });
    }

    /**
     * A new map per call, so a caller may add keys without touching another request's map.
     */
    private static Map<String, String> pageParams(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        return params;
    }
}
