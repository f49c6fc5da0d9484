/*
 * Fetches one page of the word book with page and pageSize sent as strings; for example, page 2
 * and pageSize 20 send "2" and "20". The answer is parsed off the main thread, and on success the
 * word list is handed to the caller's ApiResult.
 */
package com.lorvetec.ylyk.activity.wordbook;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.dao.WordBookBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * The older word book's presenter: one page of the user's words (answered as what 10, a
 * List of WordBookBean). Answers come as {"code": 0, "data": [...]}; anything else answers nothing.
 */
public class WordBookPresenter {

    static final String WORD_BOOK_LIST = "v1/wordbook/list";

    public void loadWordBook(ApiResult result, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // No observeOn is set, so the parsing and result.post both run on an io scheduler thread.
        ApiRepository.INSTANCE.getWithParams(WORD_BOOK_LIST, params)
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    JsonObject json = new Gson().fromJson(answer, JsonObject.class);
                    // A code that is not a number throws inside this callback and ends in the
                    // empty error handler, so nothing is posted.
                    if (json != null && json.has("code") && json.get("code").getAsInt() == 0 && json.has("data")) {
                        List<WordBookBean> words = new Gson().fromJson(json.get("data"),
                                new TypeToken<List<WordBookBean>>() {
                                }.getType());
                        result.post(10, words);
                    }
                }, error -> {
                });
    }
}
