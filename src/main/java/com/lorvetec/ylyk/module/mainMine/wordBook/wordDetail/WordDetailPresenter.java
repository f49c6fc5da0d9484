/*
 * Fetches the detail of one saved word by its record id and passes a successful response to the
 * activity for display. BaseRequestPresenter sends the request with a loading indicator and calls
 * onRequestSuccess with the tag given here.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook.wordDetail;

import com.lorvetec.ylyk.beans.Leson.WordDetailBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;

import org.json.JSONObject;

class WordDetailPresenter extends BaseRequestPresenter {

    private WordDetailActivity activity;


    WordDetailPresenter(WordDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void loadWordDetail(WordBean wordBean) {
        JSONObject jsonObject = JsonUtils.build("wordRecordId" ,wordBean.getWordRecordId());
        // The tag "getWordDetail" must match the string checked in onRequestSuccess, or the
        // response is ignored.
        postJsonWithLoading(ApiUrls.WORD_DETAIL, jsonObject, WordDetailBean.class, "getWordDetail");
    }

    @Override
    protected void onRequestSuccess(String tag, Object object) {
        if ("getWordDetail".equals(tag)) {
            WordDetailBean wordDetailBean = (WordDetailBean) object;
            // Only code 0 with non-null data reaches the activity; any other response, and any
            // request error, leaves the screen as it was.
            if (wordDetailBean.getCode() == 0 && wordDetailBean.getData() != null) {
                activity.showWordDetail(wordDetailBean);
            }
        }
    }

    @Override
    protected void onRequestError(String tag, String message) {

    }
}
