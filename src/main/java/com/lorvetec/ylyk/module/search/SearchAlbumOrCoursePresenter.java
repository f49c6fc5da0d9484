/*
 * Sends a paged search request for one result type and hands the parsed reply straight to
 * SearchAlbumOrCourseActivity. loadSearchList posts the keywords, page and type as JSON under a
 * tag that ends in the type. onRequestSuccess checks that tag, stamps it on the data and calls
 * showResult. A non-zero code or a request error becomes a short toast instead.
 */
package com.lorvetec.ylyk.module.search;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import org.json.JSONObject;

public class SearchAlbumOrCoursePresenter extends BaseRequestPresenter {
    private SearchAlbumOrCourseActivity activity;

    public SearchAlbumOrCoursePresenter(SearchAlbumOrCourseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestSuccess(String tag, Object responseContent) {
        // contains matches every tag built in loadSearchList, whatever type was appended; for
        // example, type "album" gives the tag "getSearchListDataalbum".
        if (tag.contains("getSearchListData")) {
            SearchContentBean searchContentBean = (SearchContentBean) responseContent;
            if (searchContentBean.getCode() == 0 && searchContentBean.getData() != null) {
                // The full tag, type suffix included, is stored on the data before the activity
                // sees it.
                searchContentBean.getData().setSearchType(tag);
                activity.showResult(searchContentBean);
            } else {
                ToastUtils.showShort( searchContentBean.getMessage());
            }
        }


    }

    @Override
    protected void onRequestError(String tag, String message) {
        ToastUtils.showShort( message);
    }


    public void loadSearchList(String content, int page, boolean isLoadMore, String type) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keywords", content);
            // The page number is sent as a string, not as a JSON number.
            jsonObject.put("page", String.valueOf(page));
            jsonObject.put("type", type);

            // A load-more request goes through postJsonWithLoading and a first-page request
            // through postJsonQuiet. Both use the same tag, so both replies land in the same
            // branch of onRequestSuccess.
            if (isLoadMore) {
                postJsonWithLoading(ApiUrls.SEARCH_LIST, jsonObject, SearchContentBean.class, "getSearchListData" + type);
            } else {
                postJsonQuiet(ApiUrls.SEARCH_LIST, jsonObject, SearchContentBean.class, "getSearchListData" + type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
