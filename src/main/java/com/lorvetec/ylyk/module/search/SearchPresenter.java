/*
 * Loads search results and hot search words for SearchActivity. Search pages are requested under a
 * tag that ends in the result type. A reply with code 0 and data is posted on the default EventBus
 * for fragments such as SearchFindFragment to pick up. Hot words are read first from the
 * CacheStore entry "hotSearch" and then fetched; the fetched list always overwrites the cache but
 * is shown only when no cached copy existed.
 */
package com.lorvetec.ylyk.module.search;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SearchPresenter extends BaseRequestPresenter {
    private SearchActivity activity;

    public SearchPresenter(SearchActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestSuccess(String tag, Object responseContent) {
        if (tag.contains("getSearchListData")) {
            SearchContentBean searchContentBean = (SearchContentBean) responseContent;
            if (searchContentBean.getCode() == 0 && searchContentBean.getData() != null) {
                // SearchFindFragment filters on this stamped tag, so it must be set before the
                // post.
                searchContentBean.getData().setSearchType(tag);
                EventBus.getDefault().post(searchContentBean.getData());
            } else {
                ToastUtils2.showToast(activity, searchContentBean.getMessage());
            }
        } else if ("getSearchHotData".equals(tag)) {
            BaseResponseBean hotBean = (BaseResponseBean) responseContent;
            if (hotBean.getCode() == 0 && hotBean.getData() != null) {
                // The cast to a list of strings is unchecked, so element types are not verified
                // here.
                List<String> content = (List<String>) hotBean.getData();
                String dataString = CacheStore.getValue("hotSearch", "");
                // When a cache existed, loadHotSearch has already shown it, so the fresh list is
                // only stored and appears on the next load. With an empty cache, the fresh list is
                // shown at once.
                if (TextUtils.isEmpty(dataString)) {
                    activity.setSearchHot(content);
                }
                CacheStore.put("hotSearch", new Gson().toJson(content));

            } else {
                ToastUtils2.showToast(activity, hotBean.getMessage());
            }
        }


    }

    @Override
    protected void onRequestError(String tag, String message) {
    }

    public void loadSearchList(String content, int page, boolean isLoadMore, String type) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keywords", content);
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("type", type);

            // A load-more request goes through postJsonWithLoading and a first-page request
            // through postJsonQuiet, both under the same tag.
            if (isLoadMore) {
                postJsonWithLoading(ApiUrls.SEARCH_LIST, jsonObject, SearchContentBean.class, "getSearchListData" + type);
            } else {
                postJsonQuiet(ApiUrls.SEARCH_LIST, jsonObject, SearchContentBean.class, "getSearchListData" + type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void loadHotSearch() {

        try {
            // show the cached hot words first, then refresh them from the server
            String dataString = CacheStore.getValue("hotSearch", "");
            if (!TextUtils.isEmpty(dataString)) {
                // The TypeToken keeps the List<String> element type, which Gson would otherwise
                // lose to erasure.
                List<String> content = new Gson().fromJson(dataString, new TypeToken<List<String>>() {
                }.getType());
                activity.setSearchHot(content);
            }

            JSONObject jsonObject = new JSONObject();

            // The hot-word request sends an empty JSON body.
            postJsonQuiet(ApiUrls.SEARCH_HOT, jsonObject, BaseResponseBean.class, "getSearchHotData");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
