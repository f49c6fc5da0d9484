package com.lorvetec.ylyk.activity.foreignmagazine;

import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.CourseLeaveMessageBean;
import com.lorvetec.ylyk.bean.ForeignMagazineHomeBean;
import com.lorvetec.ylyk.bean.MyLikeArticleBean;
import com.lorvetec.ylyk.global.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the older magazine screens: answer 14 is a page of the articles the user liked, 15
 * a failure; 20 is the "more" home page (its "banner" and "new_class" lists), 21 a failure; 0 is
 * the magazine home's sections, 1 a failure; 10 is a page of a question's leave messages, 11 a
 * failure.
 */
public class ClassifyHomePresenter extends BasePresenter {

    /** The page after the article lastId (0 for the first page), size articles at most. */
    public void loadLikedArticles(ApiResult request, int lastId, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("lastId", String.valueOf(lastId));
        params.put("size", String.valueOf(size));
        get(ApiUrls.OLD_LIKED_ARTICLES, params, request, 14, 15, MyLikeArticleBean.class);
    }

    /**
     * The leave messages to the question questionId after the message lastId (0 for the first
     * page), size at most: answer 10 is a page, 11 a failure.
     */
    public void loadLeaveMessages(ApiResult request, int questionId, int lastId, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("questionId", String.valueOf(questionId));
        params.put("lastId", String.valueOf(lastId));
        params.put("size", String.valueOf(size));
        get(ApiUrls.OLD_LEAVE_MESSAGES, params, request, 10, 11, CourseLeaveMessageBean.class);
    }

    public void requestHomeData(ApiResult request) {
        get(ApiUrls.OLD_YOUKE_HOME, new HashMap<>(), request, 20, 21, Object.class);
    }

    public void loadData(ApiResult request) {
        get(ApiUrls.OLD_MAGAZINE_HOME, new HashMap<>(), request, 0, 1, new TypeToken<List<ForeignMagazineHomeBean>>() {
        }.getType());
    }
}
