/*
 * Drives the course audio screen by building JSON requests for course detail, the album course
 * list, comments, collecting, the word book, orders and the course card, then handling each
 * response by its string tag in onRequestSuccess or onRequestError. The handlers update the
 * activity and shared player objects such as MediaPlayManager, MediaNotificationManager and
 * PlayerState.wordCache. The four id fields are seeded by setCourseIds and all replaced when a
 * course detail arrives. Later calls such as changeCollect, takeCourseCard and addWordBook read
 * those fields, so the ids they send depend on that order. Two event bus handlers turn word card
 * and like events from other views into requests, and a created order is kept so cancelOrder can
 * cancel it.
 */
package com.lorvetec.ylyk.module.courseAudioPlay;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AddTeacherBean;
import com.lorvetec.ylyk.beans.AddWordBookResponseBean;
import com.lorvetec.ylyk.beans.AlbumBroadcastBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.CheckOverdueBean;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBeanNew;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.gen.WordBeanDao;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.MediaNotificationManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CourseAudioPresenter extends BaseRequestPresenter {

    /**
     * setCourseIds fills only the two goods ids; each successful course detail overwrites all
     * four, including albumId and courseId, which stay null until then.
     */
    private String albumGoodsId, albumId, courseGoodsId, courseId;
    private AudioPlayActivity activity;
    /**
     * Fetched from the application's DAO session on first use by either word book success path,
     * then reused.
     */
    private WordBeanDao wordBeanDao;

    public CourseAudioPresenter(AudioPlayActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The option string also becomes the request tag, so results arrive in the matching "toLike"
     * or "toCancel" case of onRequestSuccess.
     */
    private void postLikeAction(String option, String commentId, int userId) {
        JSONObject json = JsonUtils.build("option", option, "userId", "", "commentId", commentId);
        postJsonQuiet(ApiUrls.LIKE_COMMENT, json, BaseResponseBean.class, option);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    public void cancelOrder() {
        // This does nothing until createOrder has stored a response that has data, because the
        // prepay id comes from that stored order.
        if (null != courseOrder && null != courseOrder.getData()) {
            JSONObject json = JsonUtils.build("prepayId", courseOrder.getData().getPaymentPrepayId());
            postJsonSilent(ApiUrls.CANCEL_ORDER, json, BaseResponseBean.class, "cancelOrder");
        }
    }

    public void checkOverdueStatus(String albumGoodsId) {
        JSONObject json = JsonUtils.build("albumGoodsId", albumGoodsId);
        postJsonSilent(ApiUrls.CHECK_OVERDUE, json, CheckOverdueBean.class, "checkOverdue");
    }

    protected void changeCollect(boolean isCollect) {
        // The option is "add" or "delete", and the tag is "collect" or "removeCollect", which
        // selects the success case for each direction.
        JSONObject json = JsonUtils.build("option", isCollect ? "add" : "delete", "albumGoodsId", albumGoodsId, "courseGoodsId", courseGoodsId,
                "albumId", albumId, "courseId", courseId);
        String url = ApiUrls.COLLECT_COURSE;
        String tag = (isCollect ? "collect" : "removeCollect");
        postJsonAlways(url, json, BaseResponseBean.class, tag);
    }

    @Override
    protected void onRequestSuccess(String tag, Object result) {
        // word book and word detail tags carry the word or the item info after their prefix
        if (tag.startsWith("removeWordBook")) {
            // The word follows the prefix in lower case, so "removeWordBookapple" leaves "apple"
            // as the cache key that addWordBook used.
            tag = tag.replace("removeWordBook", "");
            BaseResponseBean responseBean = (BaseResponseBean) result;
            // Only a successful response with data removes the word from the cache and the local
            // database.
            if (responseBean.getCode() == 0 && null != responseBean.getData()) {
                WordBean word = PlayerState.wordCache.remove(tag);
                activity.notifyWordBookChanged(false);
                if (null == wordBeanDao) {
                    wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                }
                if (null != word) {
                    wordBeanDao.delete(word);
                }
            }
            // Without this return, the stripped word would go on to the switch below as a tag.
            return;
        } else if (tag.startsWith("getWordDetail")) {
            tag = tag.replace("getWordDetail", "");
            // A tag such as "getWordDetailsentence,42" becomes "sentence,42" and then ["sentence",
            // "42"]; any other count of parts leaves the item fields unset.
            String[] args = tag.split(",");
            WordCardBean cardBean = (WordCardBean) result;
            if (null != cardBean.getData()) {
                cardBean.getData().setCourseId(courseId);
                cardBean.getData().setCourseGoodsId(courseGoodsId);
                if (args.length == 2) {
                    cardBean.getData().setItemType(args[0]);
                    cardBean.getData().setItemId(args[1]);
                }
                // The goodSentenceId is fixed to "0" here, and addWordBook later sends it as is.
                cardBean.getData().setGoodSentenceId("0");
            }
            activity.showWordCardResult(cardBean);
        }
        // A stripped word detail tag such as "sentence,42" matches none of these cases, because
        // this branch does not return.
        switch (tag) {
            case "getCourseDetail":
                LessonDetailBean detailBean = (LessonDetailBean) result;
                if (detailBean.getCode() == 0 && detailBean.getData() != null) {
                    LessonDetailBean.DataBean bean = detailBean.getData();
                    courseId = bean.getCourseId();
                    albumId = bean.getAlbumId();
                    courseGoodsId = bean.getCourseGoodsId();
                    albumGoodsId = bean.getAlbumGoodsId();
                    processWords(bean);
                    activity.showData(detailBean);
                    // The player is only asked to update when the course reports canListen "1".
                    if ("1".equals(detailBean.getData().getCanListen())) {
                        MediaPlayManager.INSTANCE.requestCourseUpdate(detailBean.getData().getAlbumId(), detailBean.getData().getCourseId());
                    }
                } else {
                    // The dialog text is the response code and message joined by a colon, for
                    // example "500:error".
                    activity.showNoNetworkDialog(String.valueOf(detailBean.getCode() + ":" + detailBean.getMessage()));
                }
                break;
            case "toCancel":
                BaseResponseBean canceledBean = (BaseResponseBean) result;
                // The hint is shown only while the per-user flag is still true, and the flag is
                // cleared after the first successful response.
                if ((Boolean) CacheStore.getUserValue("shown CancelLikeHint", Boolean.TRUE) && canceledBean.getCode() == 0) {
                    activity.showToast("\u53d6\u6d88\u70b9\u8d5e");
                    CacheStore.putUserValue("shown CancelLikeHint", false);
                }
                break;
            case "toLike":
                BaseResponseBean likeBean = (BaseResponseBean) result;
                if ((Boolean) CacheStore.getUserValue("howLikeHint ", Boolean.TRUE) && likeBean.getCode() == 0) {
                    activity.showToast("\u70b9\u8d5e\u6210\u529f");
                    CacheStore.putUserValue("howLikeHint ", false);
                }
                break;
            case "collect":
                BaseResponseBean collect = (BaseResponseBean) result;
                if (collect.getCode() == 0) {
                    // The popup appears only once per user, because the flag is cleared after any
                    // successful collect, whether or not the popup was shown.
                    if ((boolean) CacheStore.getUserValue("collectShow", true)) {
                        activity.showSkinPopMessage("\u6536\u85cf\u6210\u529f\uff01\u53ef\u4e8e\u6211\u7684\u7a7a\u95f4-\u6536\u85cf\u67e5\u770b");
                    }
                    CacheStore.putUserValue("collectShow", false);
                    activity.collectChange(true, true);
                    MediaNotificationManager.INSTANCE.setCollect(true);
                    MediaPlayManager mediaPlayManager = MediaPlayManager.INSTANCE;
                    MediaConfigBean config = mediaPlayManager.getCurrentConfig();
                    // Player-wide collect state changes only when the current media config's
                    // course id equals this presenter's courseGoodsId.
                    if (config != null && courseGoodsId.equals(config.getCourseId())) {
                        mediaPlayManager.setAllCollect(true);
                    }
                }
                break;
            case "removeCollect":
                BaseResponseBean unCollect = (BaseResponseBean) result;
                if (unCollect.getCode() == 0) {
                    activity.collectChange(false, true);
                    MediaNotificationManager.INSTANCE.setCollect(false);
                    MediaPlayManager mediaPlayManager = MediaPlayManager.INSTANCE;
                    MediaConfigBean config = mediaPlayManager.getCurrentConfig();
                    if (config != null && courseGoodsId.equals(config.getCourseId())) {
                        mediaPlayManager.setAllCollect(false);
                    }
                }
                break;
            case "getAlbumCourseList":
                // Each row is a list of strings read by position: 0 album goods id, 1 course goods
                // id, 2 name, 3 readyListen.
                List<List<String>> array = ((CourseListBeanNew) result).getData();
                ArrayList<CourseListBean.DataBean> datas = new ArrayList<>();
                try {
                    if (null != array) {
                        for (List<String> arr : array) {
                            CourseListBean.DataBean bean = new CourseListBean.DataBean();
                            // The bean is added before its fields are set. If a row has fewer than
                            // four entries, that row stays only partly filled, the catch ends the
                            // loop, and later rows are dropped. For example, with three rows where
                            // the second has two entries, two beans are passed on.
                            datas.add(bean);
                            bean.setAlbumGoodsId(arr.get(0));
                            bean.setCourseGoodsId(arr.get(1));
                            bean.setGoodsName(arr.get(2));
                            bean.setReadyListen(arr.get(3));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.setAlbumCourseList(datas);
                break;
            case "createCourseOrder":
                // The order is stored even when the code is not 0; cancelOrder then checks for
                // data before using it.
                courseOrder = (CreateCourseOrderBean) result;
                if (courseOrder.getCode() == 0 && courseOrder.getData() != null) {
                    activity.pay(courseOrder.getData());
                } else {
                    ToastUtils2.showToast(activity, "\u8ba2\u5355\u751f\u6210\u5931\u8d25");
                }
                break;
            case "getActive":
                try {
                    BaseResponseBean activeResult = (BaseResponseBean) result;
                    if (activeResult.getCode() == 0 && null != activeResult.getData()) {
                        // A data value that is not a Boolean throws here and is caught below, so
                        // no dialog is shown.
                        boolean active = (boolean) activeResult.getData();
                        if (active) {
                            PermissionDialogUtils.showEvaluateDialog();
                            CacheStore.putUserValue("SHOW_EVALUATE_APP", false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "getInteractionData":
                InteractionHomeListBean comment = (InteractionHomeListBean) result;
                if (comment.getCode() == 0 && null != comment.getData()) {
                    EventBus.getDefault().post(comment);
                }
                break;
            case "checkOverdue":
                CheckOverdueBean checkOverdueBean = (CheckOverdueBean) result;
                if (checkOverdueBean.getCode() == 0 && null != checkOverdueBean.getData()) {
                    if ("1".equals(checkOverdueBean.getData().getPopShow())) {
                        activity.showOverdueDialog(checkOverdueBean.getData());
                    }
                }
                break;
            case "addWordBook":
                // Any other result type ends handling with no cache, database or UI change.
                if (!(result instanceof AddWordBookResponseBean)) {
                    return;
                }
                AddWordBookResponseBean wordBookResponseBean = (AddWordBookResponseBean) result;
                if (wordBookResponseBean.getCode() == 0 && null != wordBookResponseBean.getData()) {
                    WordBean word = wordBookResponseBean.getData();
                    // An empty word would make an empty cache key, so handling stops.
                    if (TextUtils.isEmpty(word.getWord())) {
                        return;
                    }
                    word.setUserId(UserSession.getUserId());
                    // Lower-casing the key matches the lookups in addWordBook and the
                    // removeWordBook tag suffix.
                    PlayerState.wordCache.put(word.getWord().toLowerCase(), word);
                    if (null == wordBeanDao) {
                        wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                    }
                    // insertOrReplace makes a repeated add of the same record overwrite the stored
                    // row instead of failing.
                    wordBeanDao.insertOrReplaceInTx(word);
                    activity.notifyWordBookChanged(true);
                    if ((boolean) CacheStore.getUserValue("addWordShow", true)) {
                        activity.showSkinPopMessage("\u5df2\u52a0\u5165\u751f\u8bcd\u672c");
                    }
                    CacheStore.putUserValue("addWordShow", false);
                }
                break;
            case "getCourseActivityInfo":
                AddTeacherBean teacherBean = (AddTeacherBean) result;
                if (teacherBean.getCode() == 0 && null != teacherBean.getData()) {
                    activity.showAddTeacherDialog(teacherBean.getData());
                }
                break;
            case "getWordDetail":
                WordCardBean cardBean = (WordCardBean) result;
                if (null != cardBean.getData()) {
                    cardBean.getData().setCourseId(courseId);
                    cardBean.getData().setCourseGoodsId(courseGoodsId);
                }
                activity.showWordCardResult(cardBean);
                break;
        }
    }

    void requestActiveState() {
        getFormSilent(ApiUrls.EVALUATE_ACTIVE, null, BaseResponseBean.class, "getActive");
    }

    public void requestAlbumBroadcast(AlbumBroadcastBean broadcastBean) {
        // This writes into the caller's bean, forcing the compact row format that the
        // "getAlbumCourseList" case parses.
        broadcastBean.simpleFmt = "1";
        postJsonQuiet(ApiUrls.ALBUM_COURSE_LIST, broadcastBean, CourseListBeanNew.class, "getAlbumCourseList");
    }

    public void requestAlbumCourses(String albumGoodsId, String albumId, String courseGoodsId, String courseId) {
        // Uses the same endpoint, row format and tag as requestAlbumBroadcast, with choice sent as
        // false.
        JSONObject json = JsonUtils.build("albumGoodsId", albumGoodsId, "albumId", albumId, "courseGoodsId", courseGoodsId, "courseId", courseId,
                "simpleFmt", "1", "choice", false);
        postJsonQuiet(ApiUrls.ALBUM_COURSE_LIST, json, CourseListBeanNew.class, "getAlbumCourseList");
    }

    public void requestCourseActivityInfo(String albumGoodsId, String goodsId) {
        JSONObject json = JsonUtils.build("albumGoodsId", albumGoodsId, "courseGoodsId", goodsId);
        postJsonQuiet(ApiUrls.COURSE_ACTIVITY_INFO, json, AddTeacherBean.class, "getCourseActivityInfo");
    }

    void requestCourseDetail(String courseId, String albumId) {
        JSONObject json = JsonUtils.build("courseGoodsId", courseId, "albumGoodsId", albumId, "orderBy",
                (String) CacheStore.getUserValue("albumSortType" + albumId, ""));
        postJsonWithLoading(ApiUrls.AUDIO_COURSE_DETAIL, json, LessonDetailBean.class, "getCourseDetail");
    }

    void requestInteractionData(String albumId, String courseId) {
        // Asks for the first page of three comments of every category, with the current time as
        // firstQueryTime.
        JSONObject json = JsonUtils.build("albumId", albumId, "courseId", courseId,
                "category", "all", "currentPage", "1", "pageSize", "3", "firstQueryTime", TimeUtils.getCurrentTime());
        postJsonQuiet(ApiUrls.interactionListUrl, json, InteractionHomeListBean.class, "getInteractionData");
    }

    void reportCourseVisit(String albumGoodsId, String albumId, String courseGoodsId, String courseId) {
        JSONObject json = JsonUtils.build("albumId", albumId, "courseId", courseId);
        postJsonSilent(ApiUrls.PLAY_MARK, json, BaseResponseBean.class, "playMark");
    }

    void requestWordDetail(String courseId, String word, String itemType, String itemId, boolean refresh) {
        JSONObject json = JsonUtils.build("word", word, "anyChoice", refresh, "courseId", courseId);
        // The tag carries the item type and id after a comma, and onRequestSuccess splits them
        // back out onto the word card.
        postJsonQuiet(ApiUrls.WORD_DETAIL, json, WordCardBean.class, "getWordDetail" + itemType + "," + itemId);
    }


    @Override
    protected void onRequestError(String tag, String msg) {
        // Only a failed album list gets a visible reset, which passes an empty list to the
        // activity; a failed detail request does nothing here.
        switch (tag) {
            case "getCourseDetail":
                break;
            case "getAlbumCourseList":
                activity.setAlbumCourseList(new ArrayList<CourseListBean.DataBean>());
                break;
        }

        // Add and remove failures both reach the activity with the error message, because remove
        // tags carry the word as a suffix.
        if (tag.startsWith("removeWordBook") || tag.equals("addWordBook")) {
            activity.notifyWordBookError(msg);
        }
    }

    public void onCourseDetailLoaded(LessonDetailBean data) {
        // Sends a detail obtained elsewhere through the same path as a network result, so the ids
        // are updated and the words are processed; null is ignored.
        if (null != data) {
            onRequestSuccess("getCourseDetail", data);
        }
    }

    private void processWords(LessonDetailBean.DataBean data) {
        ExplainBean explainBean = data.getExplain();
        if (explainBean != null) {
            // Only an explicit "0" locks content or the player; any other value, null included,
            // leaves them unlocked.
            explainBean.setContentLocked("0".equals(data.getCanRead()));
            explainBean.setPlayerLocked("0".equals(data.getCanListen()));
            explainBean.setPrice(data.getSalePrice());
            // Comments are fetched only when the detail has an explain section.
            requestInteractionData(data.getAlbumId(), data.getCourseId());

            List<ExplainDetailBean> detailBeans = explainBean.getExplainDetail();
            List<WordSentenceChildBean> childWords = explainBean.getWordSentence();
            // Both lists must be present, or the sentence words stay unattached.
            if (null != detailBeans && null != childWords) {
                for (WordSentenceChildBean childBean : childWords) {
                    // An empty originWord falls back to getStrageWord.
                    if (TextUtils.isEmpty(childBean.getOriginWord())) {
                        childBean.setOriginWord(childBean.getStrageWord());
                    }
                    for (ExplainDetailBean detailBean : detailBeans) {
                        // A child word is appended to every explain detail whose detailId equals
                        // its own, so a child whose id is D1 ends up in D1's list.
                        if (detailBean.getDetailId().equals(childBean.getDetailId())) {
                            List<WordSentenceChildBean> detailChildList = detailBean.getGoodSentenceWords();
                            if (detailChildList == null) {
                                // A detail without a list gets a new one, which is stored back by
                                // the setter below.
                                detailChildList = new ArrayList<>();
                            }
                            detailChildList.add(childBean);
                            // The list is re-sorted after each insert, using the ordering that
                            // WordSentenceChildBean defines.
                            Collections.sort(detailChildList);
                            detailBean.setGoodSentenceWords(detailChildList);
                        }
                    }
                }
            }
        }
    }

    void setCourseIds(String courseId, String albumId) {
        // The first argument is stored as courseGoodsId and the second as albumGoodsId.
        this.courseGoodsId = courseId;
        this.albumGoodsId = albumId;
    }

    private CreateCourseOrderBean courseOrder;

    public void createOrder(LessonDetailBean.DataBean bean, String payType) {
        // The sale price is sent as both amount and totalPrice, with the quantity fixed at "1".
        JSONObject json = JsonUtils.build("addressId", "0", "amount", bean.getSalePrice(), "discount", "0",
                "goodsId", bean.getCourseGoodsId(), "installmentId", "0", "source", "APP", "payType", payType, "appId", "YOUR_WECHAT_APP_ID",
                "totalPrice", bean.getSalePrice(), "num", "1", "userId", UserSession.getUserId());
        postJsonQuiet(ApiUrls.CREATE_COURSE_ORDER, json, CreateCourseOrderBean.class, "createCourseOrder");
    }

    void takeCourseCard() {
        try {
            // With no network, the user gets a toast and no request is made.
            if (!SystemUtils.isNetworkAvailable()) {
                activity.showToast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5");
                return;
            }
            JSONObject json = JsonUtils.build("albumId", albumId, "courseId", courseId);
            postJsonAlways(ApiUrls.TAKE_CARD, json, BaseResponseBean.class, "takeCard");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending the request is reported to the crash
            // reporter instead of being thrown.
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordBook(WordCardBean bean) {
        // Events that arrive while the activity is below RESUMED are dropped, so a background
        // screen sends no word book request.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (bean.getData().isAdd()) {
                JSONObject json = JsonUtils.build("word", bean.getData().getWord(), "courseGoodsId", courseGoodsId, "courseId", courseId,
                        "itemType", bean.getData().getItemType(), "itemId", bean.getData().getItemId(), "goodSentenceId", bean.getData().getGoodSentenceId());
                postJsonAlways(ApiUrls.ADD_WORD_BOOK, json, AddWordBookResponseBean.class, "addWordBook");
            } else {
                // Removal needs the record id from the cache; a word that is not cached under its
                // lower-case form produces no request.
                WordBean w = PlayerState.wordCache.get(bean.getData().getWord().toLowerCase());
                if (null == w) {
                    return;
                }
                JSONObject json = JsonUtils.build("wordRecordId", w.getWordRecordId());
                postJsonQuiet(ApiUrls.REMOVE_WORD_BOOK, json, BaseResponseBean.class, "removeWordBook" + bean.getData().getWord().toLowerCase());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeLike(InteractionHomeListBean.DataBean.ListBean listBean) {
        // The listBean's current isLike value picks the action sent, and the third argument is
        // passed as 0.
        postLikeAction(listBean.isLike() ? "toLike" : "toCancel", String.valueOf(listBean.getCommentId()), 0);
    }
}
