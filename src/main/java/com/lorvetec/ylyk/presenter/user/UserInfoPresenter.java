/*
 * Each public load method first looks, among the one or two objects given at construction, for the
 * screen interface it reports to, and returns without a request when neither implements it. GET
 * requests go through the private get helper, which checks the reply envelope and passes the data
 * to an Answer or a message to a Failure, on the main thread. loadCareList instead posts a JSON
 * body and copies the FansBean reply into a MyCareFransBean. Apart from the two screens and a
 * shared Gson, no state is kept between calls.
 */
package com.lorvetec.ylyk.presenter.user;

import com.google.gson.Gson;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.LearnCalendarListBean;
import com.lorvetec.ylyk.bean.MyCareFransBean;
import com.lorvetec.ylyk.bean.MyLikedCourseBean;
import com.lorvetec.ylyk.bean.MyLikedTipsAnswerBean;
import com.lorvetec.ylyk.beans.FansBean;
import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The older user presenter: a user's liked courses (type "2") or notes and answers (type "1") and
 * the medals of listed users, each answered to whichever of its one or two screens takes it; and a
 * page of follows or fans, from the server's follow and fan lists. Answers come as
 * {"code": 0, "data": ...}; any other code, or a failed call, is an error.
 */
public class UserInfoPresenter {

    /**
     * Paths for the private get helper; the follow and fan lists come from ApiUrls instead.
     */
    static final String LIKE_LIST = "v1/user/likeList";
    static final String USER_MEDALS = "v1/user/medals";
    static final String INDEX_USER_INFO = "v1/user/indexInfo";
    static final String LEARN_CALENDAR = "v1/user/learnCalendar";

    /**
     * Typed as Object so either object may be any screen; screen() picks the one that fits each
     * call.
     */
    private final Object view;
    private final Object otherView;
    private final Gson gson = new Gson();

    public UserInfoPresenter(Object view) {
        this(view, null);
    }

    public UserInfoPresenter(Object view, Object otherView) {
        this.view = view;
        this.otherView = otherView;
    }

    /**
     * view is checked first, so when both objects implement the same interface, only view is told;
     * a null otherView simply never matches.
     */
    private <V> V screen(Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (type.isInstance(otherView)) return type.cast(otherView);
        return null;
    }

    public void loadLikeList(String userId, String page, String pageSize, String type) {
        CareContract.LikeListView listView = screen(CareContract.LikeListView.class);
        if (listView == null) return;
        // Called before the request is sent, and only when a LikeListView exists.
        listView.onPrepare();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("type", type);
        get(LIKE_LIST, params, data -> {
            // Type "2" parses into MyLikedCourseBean, any other type into MyLikedTipsAnswerBean;
            // the instanceof check on the next line follows the same choice.
            Object bean = gson.fromJson(data.toString(),
                    "2".equals(type) ? MyLikedCourseBean.class : MyLikedTipsAnswerBean.class);
            List<?> items = bean instanceof MyLikedCourseBean ? ((MyLikedCourseBean) bean).getLike_list()
                    : ((MyLikedTipsAnswerBean) bean).getLike_list();
            // The second argument is true when the parsed like list is missing or has no entries.
            listView.onDataLoaded(bean, items == null || items.isEmpty());
        }, listView::onError);
    }

    /** The user's listening on date ("yyyy-M-d"), by course for type "2". */
    public void loadLearnCalendar(String type, String date) {
        CareContract.LearnCalendarView calendarView = screen(CareContract.LearnCalendarView.class);
        CareContract.SyncView syncView = screen(CareContract.SyncView.class);
        // One request serves both screens; it is sent only if at least one of them is present.
        if (calendarView == null && syncView == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("date", date);
        get(LEARN_CALENDAR, params, data -> {
            LearnCalendarListBean bean = gson.fromJson(data.toString(), LearnCalendarListBean.class);
            // The calendar screen gets true as the flag and the sync screen false; a failure
            // reaches only the calendar screen, so a presenter with just a SyncView hears nothing
            // when the request fails.
            if (calendarView != null) calendarView.onCalendarLoaded(bean, true);
            if (syncView != null) syncView.onLearnCalendarLoaded(bean, false);
        }, error -> {
            if (calendarView != null) calendarView.onError(error);
        });
    }

    /** The desk's user summary; kept on YLApp, where the screens read it. */
    public void loadUserInfo() {
        CareContract.DeskView deskView = screen(CareContract.DeskView.class);
        if (deskView == null) return;
        get(INDEX_USER_INFO, new HashMap<>(), data -> {
            IndexUserInfoBean bean = gson.fromJson(data.toString(), IndexUserInfoBean.class);
            // Stored before the screen is told, so reading YLApp inside onUserInfoLoaded already
            // gives the new summary.
            YLApp.setUserInfo(bean);
            deskView.onUserInfoLoaded(bean, true);
        }, deskView::onDataError);
    }

    /** userIds: the listed users' ids, comma-separated. */
    public void loadMedals(String userIds) {
        CareContract.LikeDetailView detailView = screen(CareContract.LikeDetailView.class);
        if (detailView == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("user_ids", userIds);
        get(USER_MEDALS, params, data -> {
            Object medals = gson.fromJson(data.toString(), Object.class);
            // The flag is true when data is not a JSON object or is an object with no keys; for
            // example, both {} and [] give true.
            detailView.onMedalLoaded(medals, !(data instanceof JSONObject) || ((JSONObject) data).length() == 0);
        }, detailView::onMessage);
    }

    /** type "2": the users one follows; any other type: one's fans. */
    public void loadCareList(String type, String page, String pageSize) {
        CareContract.CareView careView = screen(CareContract.CareView.class);
        if (careView == null) return;
        // page and pageSize must be numeric: parseInt throws on the calling thread before any
        // request, and careView is never told.
        String body = JsonUtils.build("currentPage", Integer.parseInt(page), "pageSize", Integer.parseInt(pageSize)).toString();
        ApiRepository.INSTANCE.postJsonBody("2".equals(type) ? ApiUrls.FOLLOW_LIST : ApiUrls.FANS_LIST,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    FansBean answer = gson.fromJson(response, FansBean.class);
                    // Gson gives null for an empty reply, which is reported with the message "".
                    if (answer == null || answer.getCode() != 0 || answer.getData() == null) {
                        careView.onLoadFailed(answer == null ? "" : answer.getMessage());
                        return;
                    }
                    // A successful page always passes true as the second argument.
                    careView.onDataLoaded(careList(answer.getData()), true);
                }, error -> careView.onLoadFailed(error.getMessage()));
    }

    /**
     * Copies each entry's id (as text), nickname, avatar and description, plus the total; a
     * missing list becomes an empty one.
     */
    private MyCareFransBean careList(FansBean.DataBean data) {
        List<MyCareFransBean.ListBean> users = new ArrayList<>();
        if (data.getList() != null) {
            for (FansBean.DataBean.ListBean item : data.getList()) {
                MyCareFransBean.ListBean user = new MyCareFransBean.ListBean();
                user.setId(String.valueOf(item.getUserId()));
                user.setNickname(item.getNickname());
                user.setAvatar_url(item.getAvatarUrl());
                user.setDesc(item.getDesc());
                users.add(user);
            }
        }
        MyCareFransBean bean = new MyCareFransBean();
        bean.setTotal(data.getTotal());
        bean.setList(users);
        return bean;
    }

    /**
     * onData may throw; RxJava's lambda observer routes the exception to the error consumer in
     * get, which reports its message as a failure.
     */
    interface Answer {
        void onData(Object data) throws Exception;
    }

    interface Failure {
        void onFailure(String message);
    }

    private void get(String url, Map<String, String> params, Answer answer, Failure failure) {
        ApiRepository.INSTANCE.getWithParams(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JSONObject reply = new JSONObject(response);
                    Object data = reply.opt("data");
                    // A missing code counts as -1, so it is a failure; a missing or JSON-null data
                    // is one too, and a missing message becomes "".
                    if (reply.optInt("code", -1) != 0 || data == null || data == JSONObject.NULL) {
                        failure.onFailure(reply.optString("message"));
                    } else {
                        answer.onData(data);
                    }
                }, error -> failure.onFailure(error.getMessage()));
    }
}
