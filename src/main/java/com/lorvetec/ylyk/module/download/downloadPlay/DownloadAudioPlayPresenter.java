/*
 * Drives the lesson player screen by turning lesson details, word-book, favourite and like actions
 * into JSON posts and routing each reply back by its request tag. Course details arrive through
 * onCourseDetail, which reuses the getCourseDetail branch of onRequestSuccess to cache the course,
 * album and goods ids. sendCollect, word cards and word-book adds read those ids later, so details
 * or setGoodsIds should come first. Word-book state lives in three places: PlayerState.wordCache
 * keyed by the lowercased word, the local WordBean table and the activity's display. Word-book
 * changes and likes start from EventBus events.
 */
package com.lorvetec.ylyk.module.download.downloadPlay;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.lorvetec.ylyk.beans.AddWordBookResponseBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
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
import com.lorvetec.ylyk.utils.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

class DownloadAudioPlayPresenter extends BaseRequestPresenter {
    /**
     * Goods ids come from setGoodsIds and are overwritten by each course detail; courseGoodsId
     * must be non-null before a collect reply arrives, since equals is called on it.
     */
    private String courseGoodsId;
    private String albumGoodsId;
    private DownloadAudioPlayActivity activity;
    /**
     * Fetched lazily from the application's DAO session the first time a word-book reply needs the
     * database.
     */
    private WordBeanDao wordBeanDao;
    private String courseId;
    private String albumId;

    public DownloadAudioPlayPresenter(DownloadAudioPlayActivity activity) {
        super(activity);
        this.activity = activity;
    }


    /**
     * addWordBook and takeLike are EventBus subscribers and receive nothing unless this presenter
     * is registered; returning true opts it in.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The option string doubles as the request tag, so like replies fall to the default branch of
     * onRequestSuccess and change nothing here.
     */
    private void toggleLike(String option, String commentId, int position) {
        JSONObject jsonObject = JsonUtils.build("option", option, "userId", "", "commentId", commentId);
        postJsonQuiet(ApiUrls.LIKE_COMMENT, jsonObject, BaseResponseBean.class, option);
    }

    /**
     * Only word-book adds and removals report failures to the activity; errors for other tags are
     * dropped.
     */
    @Override
    protected void onRequestError(String requestTag, String errorCode) {
        if (requestTag.startsWith("removeWordBook") || requestTag.equals("addWordBook")) {
            activity.notifyWordBookError(errorCode);
        }
    }

    /**
     * Tags that carry a payload suffix are matched by prefix before the switch; exact tags are
     * handled by the switch.
     */
    @Override
    protected void onRequestSuccess(String requestTag, Object response) {
        if (requestTag.startsWith("removeWordBook")) {
            // The suffix is the lowercased word used as the cache key, e.g. the tag
            // removeWordBookapple gives the key apple.
            String key = requestTag.replace("removeWordBook","");
            BaseResponseBean body = (BaseResponseBean) response;
            // The cache, the activity and the database change only when the server answers code 0
            // with data.
            if (body.getCode() == 0 && body.getData() != null) {
                WordBean remove = PlayerState.wordCache.remove(key);
                activity.notifyWordBookChanged(false);
                if (wordBeanDao == null) {
                    wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                }
                // A word missing from the cache has no row to delete, but the activity has still
                // been told the word left the book.
                if (remove != null) {
                    wordBeanDao.delete(remove);
                }
            }
            return;
        }else if(requestTag.startsWith("getWordDetail")){
            // the tag suffix carries "itemType,itemId"
            requestTag = requestTag.replace("getWordDetail", "");
            // Example: itemType 2 and itemId 15 were sent as getWordDetail2,15, which splits into
            // 2 and 15; an id containing a comma gives more than two parts, and the item fields
            // stay unset.
            String[] split = requestTag.split(",");
            WordCardBean wordCard = (WordCardBean) response;
            if (wordCard.getData() != null) {
                wordCard.getData().setCourseId(courseId);
                wordCard.getData().setCourseGoodsId(courseGoodsId);
                if (split.length == 2) {
                    wordCard.getData().setItemType(split[0]);
                    wordCard.getData().setItemId(split[1]);
                }
                // addWordBook later reads these same course, item and sentence fields when a card
                // event asks to add the word.
                wordCard.getData().setGoodSentenceId("0");
            }
            activity.showWordCardResult(wordCard);
        }
        switch (requestTag) {
            case "getCourseDetail": {

                LessonDetailBean body = (LessonDetailBean) response;
                if (body.getCode() == 0 && body.getData() != null) {
                    LessonDetailBean.DataBean data = body.getData();
                    courseId = data.getCourseId();
                    albumId = data.getAlbumId();
                    courseGoodsId = data.getCourseGoodsId();
                    albumGoodsId = data.getAlbumGoodsId();
                    ExplainBean explain = data.getExplain();
                    if (explain != null) {
                        // Any canRead or canListen value other than the string 0, null included,
                        // leaves the content or the player unlocked.
                        explain.setContentLocked("0".equals(data.getCanRead()));
                        explain.setPlayerLocked("0".equals(data.getCanListen()));
                        explain.setPrice(data.getSalePrice());
                        List<ExplainDetailBean> explainDetail = explain.getExplainDetail();
                        List<WordSentenceChildBean> wordSentence = explain.getWordSentence();
                        if (explainDetail != null && wordSentence != null) {
                            // Each sentence word is attached to every explain detail with the same
                            // detailId, and that list is re-sorted after each add by the element's
                            // own ordering. For example, detailIds A, A and B give detail A two
                            // sorted words and detail B one. Each detail needs a non-null
                            // detailId, since equals is called on it.
                            for (WordSentenceChildBean childBean : wordSentence) {
                                if (TextUtils.isEmpty(childBean.getOriginWord())){
                                    childBean.setOriginWord(childBean.getStrageWord());
                                }
                                for (ExplainDetailBean detailBean : explainDetail) {

                                    String id = detailBean.getDetailId();
                                    String detailId = childBean.getDetailId();
                                    if (id.equals(detailId)) {
                                        List<WordSentenceChildBean> words = detailBean.getGoodSentenceWords();
                                        if (words == null) {
                                            words = new ArrayList<>();
                                        }
                                        words.add(childBean);
                                        Collections.sort(words);
                                        detailBean.setGoodSentenceWords(words);
                                    }
                                }

                            }
                        }
                    }
                    activity.showData(body);
                    // Only a lesson whose canListen is exactly 1 triggers the play-mark report,
                    // and only after showData has run.
                    if ("1".equals(body.getData().getCanListen())) {
                        reportPlayMark(body);
                    }
                } else {
                    // The failure text is the code and the message joined by a colon, e.g. code
                    // 401 with message expired gives 401:expired.
                    activity.showNoNetworkDialog(String.valueOf(body.getCode()+":"+body.getMessage()));
                }
                break;
            }
            case "getWordDetail": {

                WordCardBean wordCard = (WordCardBean) response;
                if (wordCard.getData() != null) {
                    wordCard.getData().setCourseId(courseId);
                    wordCard.getData().setCourseGoodsId(courseGoodsId);
                }
                activity.showWordCardResult(wordCard);
                return;
            }
            case "addWordBook": {
                // A reply of any other type is ignored.
                if (!(response instanceof AddWordBookResponseBean)) {
                    return;
                }
                AddWordBookResponseBean addWordBookResponseBean = (AddWordBookResponseBean) response;
                if (addWordBookResponseBean.getCode() == 0 && addWordBookResponseBean.getData() != null) {
                    WordBean body = addWordBookResponseBean.getData();
                    // Without a word there is no cache key, so nothing is stored.
                    if (TextUtils.isEmpty(body.getWord())) {
                        return;
                    }
                    body.setUserId(UserSession.getUserId());
                    // Stored under the lowercased word, the same key addWordBook later uses to
                    // find the record to remove.
                    PlayerState.wordCache.put(body.getWord().toLowerCase(), body);
                    if (wordBeanDao == null) {
                        wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                    }
                    wordBeanDao.insertOrReplaceInTx(body);
                    activity.notifyWordBookChanged(true);

                    // The confirmation pop-up shows only on this user's first successful add; the
                    // flag is then stored as false.
                    if ((boolean) CacheStore.getUserValue("addWordShow", true)) {
                        activity.showPopMessage("已加入生词本");
                    }
                    CacheStore.putUserValue("addWordShow", false);
                }
                return;
            }
            case "collect":
                if (((BaseResponseBean) response).getCode() == 0) {
                    if ((boolean) CacheStore.getUserValue("collectShow", true)) {
                        activity.showSkinPopMessage("收藏成功！可于我的空间-收藏查看");
                    }
                    CacheStore.putUserValue("collectShow", false);
                    activity.collectChange(true, true);
                    MediaNotificationManager.INSTANCE.setCollect(true);
                    MediaPlayManager instance = MediaPlayManager.INSTANCE;
                    MediaConfigBean currentConfig = instance.getCurrentConfig();

                    // The player-wide favourite flag changes only when the playing config's course
                    // id equals this lesson's courseGoodsId.
                    if (currentConfig != null && courseGoodsId.equals(currentConfig.getCourseId())) {
                        instance.setAllCollect(true);
                    }
                }
                break;
            case "removeCollect":
                if (((BaseResponseBean) response).getCode() == 0) {
                    activity.collectChange(false, true);
                    MediaNotificationManager.INSTANCE.setCollect(false);
                    MediaPlayManager instance = MediaPlayManager.INSTANCE;
                    MediaConfigBean currentConfig = instance.getCurrentConfig();
                    if (currentConfig != null && courseGoodsId.equals(currentConfig.getCourseId())) {
                        instance.setAllCollect(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * isCollect picks both the option and the reply tag: true posts add and is handled as collect,
     * false posts delete and is handled as removeCollect.
     */
    protected void sendCollect(boolean isCollect) {
        JSONObject jsonObject = JsonUtils.build(
                "option", isCollect ? "add" : "delete",
                "albumGoodsId", albumGoodsId,
                "courseGoodsId", courseGoodsId,
                "albumId", albumId,
                "courseId", courseId
        );
        postJsonAlways(ApiUrls.COLLECT_COURSE, jsonObject, BaseResponseBean.class, isCollect ? "collect" : "removeCollect");
    }

    /**
     * The courseId argument, not the cached field, goes into the request, while the reply is
     * stamped with the cached field; itemType and itemId travel only in the tag.
     */
    void requestWordDetail(String courseId, String content, String itemType, String itemId, boolean isAdd) {
        JSONObject jsonObject = JsonUtils.build("word", content, "anyChoice", isAdd, "courseId", courseId);
        postJsonQuiet(ApiUrls.WORD_DETAIL, jsonObject, WordCardBean.class, "getWordDetail" + itemType + "," + itemId);
    }

    /**
     * Null details are ignored; other details go through the same branch a network reply would.
     */
    public void onCourseDetail(LessonDetailBean bean) {
        if (bean != null) {
            onRequestSuccess("getCourseDetail", bean);
        }
    }

    void setGoodsIds(String courseGoodsId, String albumGoodsId) {
        this.courseGoodsId = courseGoodsId;
        this.albumGoodsId = albumGoodsId;
    }

    /**
     * Posted under the tag playMark, which onRequestSuccess does not act on.
     */
    void reportPlayMark(LessonDetailBean bean) {
        JSONObject object = JsonUtils.build("albumId", bean.getData().getAlbumId(), "courseId", bean.getData().getCourseId());
        postJsonSilent(ApiUrls.PLAY_MARK, object, BaseResponseBean.class, "playMark");
    }


    /**
     * EventBus delivers to every registered subscriber, so the resumed check keeps a screen that
     * is not in front from sending a duplicate request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordBook(WordCardBean response) {

        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // isAdd chooses between add and remove; removal needs the word's record id, which only the
        // cache holds.
        if (response.getData().isAdd()) {
            JSONObject jsonObject = JsonUtils.build(
                    "word", response.getData().getWord(),
                    "courseGoodsId", courseGoodsId,
                    "courseId", courseId,
                    "itemType", response.getData().getItemType(),
                    "itemId", response.getData().getItemId(),
                    "goodSentenceId", response.getData().getGoodSentenceId()
            );
            postJsonAlways(ApiUrls.ADD_WORD_BOOK, jsonObject, AddWordBookResponseBean.class, "addWordBook");
        } else {
            String key = response.getData().getWord().toLowerCase();
            WordBean wordBean = PlayerState.wordCache.get(key);
            // A word not in the cache has no record id, so no removal request is sent.
            if (wordBean == null) {
                return;
            }
            JSONObject jsonObject = JsonUtils.build(
                    "wordRecordId", wordBean.getWordRecordId()
            );
            postJsonQuiet(ApiUrls.REMOVE_WORD_BOOK, jsonObject, BaseResponseBean.class, "removeWordBook" + key);
        }
    }

    /**
     * The like flag picks the option, and the comment id is sent as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void takeLike(InteractionHomeListBean.DataBean.ListBean bean) {
        toggleLike(bean.isLike() ? "toLike" : "toCancel", String.valueOf(bean.getCommentId()), 0);
    }

}
