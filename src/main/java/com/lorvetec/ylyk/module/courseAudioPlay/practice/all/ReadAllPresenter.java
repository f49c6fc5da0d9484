/*
 * Drives the read-aloud practice screen's server traffic and hands each result back to
 * ReadAllActivity. Each request carries a string tag, and onRequestSuccess and onRequestError
 * choose their branch by that tag; some tags carry a payload after a fixed prefix (a file path, an
 * uploaded file's URL, or a word). A shared recording follows a fixed chain: requestUploadToken,
 * then the token reply, then the Qiniu upload, then requestShareUrl, then showSharePop.
 * loadReadDetail must run first, since it stores the album, course and goods ids that the share
 * and word-book requests send. Read records go to a local table before upload and are removed only
 * once the server returns their uuids; the constructor resends any rows stored for the current
 * user.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.all;

import androidx.lifecycle.Lifecycle;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lorvetec.ylyk.beans.AddWordBookResponseBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.QiNiuTokenBean;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.ReadShareBean;
import com.lorvetec.ylyk.beans.UploadReadRecordBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.beans.db.ReadRecordUploadBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.beans.response.UploadReadRecordResponse;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.gen.ReadRecordUploadBeanDao;
import com.lorvetec.ylyk.gen.WordBeanDao;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 原文的Presenter
 */

class ReadAllPresenter extends BaseRequestPresenter {
    /**
     * Local table of read records for each user that are waiting for the server; rows leave it
     * only when a matching uuid comes back in an uploadReadRecord reply.
     */
    private final ReadRecordUploadBeanDao readRecordDao;
    /**
     * Fetched lazily on the first successful word-book add or remove.
     */
    private WordBeanDao wordBeanDao;
    /**
     * albumId, courseId and courseGoodsId are null until loadReadDetail sets them.
     */
    private String albumId;
    private String courseId;
    private String courseGoodsId;

    /**
     * timeLength and score keep the values from the latest requestUploadToken call and are read
     * back later, when requestShareUrl builds the share body.
     */
    private int timeLength;
    private int score;
    private final UploadManager uploadManager;
    private ReadAllActivity activity;
    /**
     * In-memory copy of every record sent so far, used to match the uuids the server acknowledges
     * back to bean objects for deletion.
     */
    private List<ReadRecordUploadBean> pendingRecords = new ArrayList<>();

    ReadAllPresenter(ReadAllActivity activity) {
        super(activity);
        this.activity = activity;
        // The only setting changed from the Qiniu defaults is the connect timeout.
        Configuration config = new Configuration.Builder()
                .connectTimeout(50)
                .build();
        uploadManager = new UploadManager(config);
        readRecordDao = YLYKApplication.getInstance().getDaoSession().getReadRecordUploadBeanDao();
        // Rows for the current user are already stored, so they are resent with isInsert false to
        // avoid inserting them twice.
        List<ReadRecordUploadBean> list = readRecordDao.queryBuilder().
                where(ReadRecordUploadBeanDao.Properties.UserId.eq(UserSession.getUserId())).list();
        if (list != null && !list.isEmpty()) {
            uploadReadRecords(list, false);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 获取公共录音分享
     */
    private void requestShareUrl(String courseId, String imageUrl, String fileUrl) {
        // Builds the share request from the values stashed earlier; the tag ends with the uploaded
        // file's URL, which the success handler later passes to showSharePop.
        String audioType = (String) CacheStore.getUserValue("currentAudioType", "UK");
        JSONObject object = JsonUtils.build(
                "courseId", courseId,
                "albumId", albumId,
                "exerciseType", "full",
                "pronounceType", audioType,
                "soundRecordUrl", fileUrl,
                "timeLength", timeLength,
                "score", score,
                "recordTime", TimeUtils.getCurrentTime(),
                "uuid", String.valueOf(System.currentTimeMillis()));
        postJsonQuiet(ApiUrls.READ_SHARE_URL, object, ReadShareBean.class, "getReadShareUrl" + fileUrl);
    }

    /**
     * @param key       文件的名字
     * @param percent   文件的上传进度:
     */
    private void onUploadProgress(String key, double percent) {
        // Qiniu reports progress as a fraction, and the cast truncates it: 0.457 becomes 45.
        int progress = (int) (percent * 100);
        // If updating the activity throws, the error path is shown instead, with the raw fraction
        // appended to the message.
        try {
            activity.uploadProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
            activity.readFileUploadError("上传失败" + percent);
        }
    }


    /**
     * @param filePath 文件路径
     * @param key      文件的名字
     */
    private void onUploadComplete(String filePath, String domain, String key, ResponseInfo info, JSONObject response) {
        // The public URL is the domain from the token reply, a slash, and the key Qiniu returns:
        // domain D and key K give "D/K".
        if (info.isOK()) {
            String url = domain + "/" + response.optString("key");
            requestShareUrl(courseId, filePath, url);
        } else {
            activity.readFileUploadError("上传失败：" + info.error);
        }
    }

    /**
     * 上传录音文件
     *
     * @param path  路径
     * @param token token
     */
    private void uploadAudio(String path, String token, String domain) {
        // The name is "read_", the user id, an underscore, the Unix time in seconds, and ".wav";
        // two uploads by one user in the same second get the same name.
        String fileName = "read_" + UserSession.getUserId() + "_" + System.currentTimeMillis() / 1000 + ".wav";
        // The lambda carries the local path and the domain into the completion handler, because
        // Qiniu's callback supplies only the key, the status info and the response.
        uploadManager.put(path, fileName, token, (key, info, response) -> {
                    onUploadComplete(path, domain, key, info, response);
                }
                , new UploadOptions(null, null, false, (s, percent) -> onUploadProgress(s, percent), null));

    }

    @Override
    protected void onRequestError(String page, String e) {
        if (page.startsWith("getReadShareUrl")) {
            activity.readFileUploadError("获取分享地址失败，请重试");
        } else if (page.startsWith("getMediaToken")) {
            activity.readFileUploadError("获取Token失败，请重试");
        }
        // Remove tags have the word appended, so they are matched by prefix; the add tag is fixed,
        // so it is matched exactly.
        if (page.startsWith("removeWordBook") || page.equals("addWordBook")) {
            activity.notifyWordBookError(e);
        }
    }

    @Override
    protected void onRequestSuccess(String page, Object object) {
        // 获取七牛token 值
        if (page.startsWith("getMediaToken")) {
            // The text after the prefix is the local recording path that was given to
            // requestUploadToken.
            String path = page.replace("getMediaToken", "");
            QiNiuTokenBean bean = (QiNiuTokenBean) object;
            if (bean.getCode() == 0 && bean.getData() != null) {
                uploadAudio(path, bean.getData().getToken(), bean.getData().getDomain());
            } else {
                activity.readFileUploadError(bean.getCode() + ":获取Token失败，请重试");
            }
            // Only this branch returns early; the remove and share branches fall through to the
            // switch, where their longer tags never equal a case label.
            return;
        } else if (page.startsWith("removeWordBook")) {
            String word = page.replace("removeWordBook", "");
            BaseResponseBean bean = (BaseResponseBean) object;
            if (bean.getCode() == 0 && bean.getData() != null) {
                // 缓存的键为小写单词
                WordBean wordBean = PlayerState.wordCache.remove(word.toLowerCase());
                activity.notifyWordBookChanged(false);
                if (wordBean != null) {
                    if (wordBeanDao == null) {
                        wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                    }
                    wordBeanDao.delete(wordBean);
                }
            }
        } else if (page.startsWith("getReadShareUrl")) {
            String path = page.replace("getReadShareUrl", "");
            ReadShareBean share = (ReadShareBean) object;
            if (share.getCode() == 0 && share.getData() != null) {
                activity.showSharePop(path, share.getData());
            } else {
                activity.readFileUploadError(share.getCode() + ":获取分享地址失败，请重试");
            }
        }
        // These cases match only tags that have no payload appended.
        switch (page) {
            case "getReadDetail":
                ReadContentBean readContentBean = (ReadContentBean) object;
                if (readContentBean.getCode() == 0 && readContentBean.getData() != null) {
                    activity.showPageData(readContentBean);
                } else {
                    // A failed detail load shows the no-network dialog with an empty message and
                    // puts the screen into its error state.
                    activity.showNoNetworkDialog("");
                    activity.requestError();
                }
                break;
            case "getWordDetail":
                WordCardBean wordCardBean = (WordCardBean) object;
                if (wordCardBean.getData() != null) {
                    // Word cards opened from this screen are stamped with item type "21" and zero
                    // ids, which addWordBook later sends with the add request.
                    wordCardBean.getData().setItemType("21");
                    wordCardBean.getData().setItemId("0");
                    wordCardBean.getData().setGoodSentenceId("0");
                }
                activity.showWordCardResult(wordCardBean);
                break;
            case "addWordBook":
                //添加缓存
                AddWordBookResponseBean addWord = (AddWordBookResponseBean) object;
                if (addWord.getCode() == 0 && addWord.getData() != null) {
                    WordBean wordBean = addWord.getData();
                    wordBean.setUserId(UserSession.getUserId());
                    // The cache is keyed by the lowercased word, matching the lookups in the
                    // remove paths.
                    PlayerState.wordCache.put(wordBean.getWord().toLowerCase(), wordBean);
                    if (wordBeanDao == null) {
                        wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                    }
                    wordBeanDao.insertOrReplaceInTx(wordBean);
                    activity.notifyWordBookChanged(true);
                    // The hint defaults to shown and is then switched off, so only a user's first
                    // successful add shows it.
                    boolean addWordShow = (Boolean) CacheStore.getUserValue("addWordShow", Boolean.TRUE);
                    if (addWordShow) {
                        activity.showSkinPopMessage("已加入生词本");
                    }
                    CacheStore.putUserValue("addWordShow", Boolean.FALSE);
                }
                break;
            case "uploadReadRecord":
                UploadReadRecordResponse uploadResponse = (UploadReadRecordResponse) object;
                if (uploadResponse.getCode() == 0 && uploadResponse.getData() != null) {
                    List<String> data = uploadResponse.getData();
                    List<ReadRecordUploadBean> listToDelete = new ArrayList<>();
                    // Each acknowledged uuid deletes the first pending record that matches it; for
                    // example, with pending uuids a, b and c and a reply of [a, c], record b stays
                    // stored for a later retry.
                    for (String uuid : data) {
                        for (ReadRecordUploadBean bean : pendingRecords) {
                            if (uuid.equals(bean.getUuid())) {
                                listToDelete.add(bean);
                                break;
                            }
                        }
                    }
                    readRecordDao.deleteInTx(listToDelete);
                    pendingRecords.removeAll(listToDelete);
                }
                break;
        }
    }

    /**
     * 录音题获取上传七牛的token值
     */
    void requestUploadToken(String fileUrl, int timeLength, int score) {
        // The tag carries the local file path so the token reply knows which file to upload.
        this.timeLength = timeLength;
        this.score = score;
        getFormQuiet(ApiUrls.MEDIA_TOKEN, null, QiNiuTokenBean.class, "getMediaToken" + fileUrl);
    }

    /**
     * 获取原文的详情
     *
     * @param packId   作品ID
     * @param courseId 课程Id
     */
    void loadReadDetail(String packId, String courseId, String courseGoodsId) {
        // Stores the ids that later share and word-book requests reuse.
        this.albumId = packId;
        this.courseId = courseId;
        this.courseGoodsId = courseGoodsId;
        String audioType = (String) CacheStore.getUserValue("currentAudioType", "UK");
        JSONObject object = JsonUtils.build("courseId", courseId,
                "pronounceType", audioType);
        postJsonWithLoading(ApiUrls.READ_DETAIL, object, ReadContentBean.class, "getReadDetail");
    }

    /**
     * 请求单词详情
     */
    void loadWordDetail(String courseId, String word, boolean addWord) {
        // The addWord flag is sent as the anyChoice field.
        JSONObject object = JsonUtils.build("word", word,
                "anyChoice", addWord,
                "courseId", courseId
        );
        postJsonQuiet(ApiUrls.WORD_DETAIL, object, WordCardBean.class, "getWordDetail");
    }

    /**
     * 上传记录
     */
    void uploadReadRecords(List<ReadRecordUploadBean> list, boolean isInsert) {
        // New records are stored first, so they survive a failed request; stored records are
        // resent with false so they are not inserted again.
        if (isInsert) {
            readRecordDao.insertInTx(list);
        }
        // Records join the pending list before the request goes out, so a reply can always be
        // matched against them.
        pendingRecords.addAll(list);
        UploadReadRecordBean uploadReadRecordBean = new UploadReadRecordBean(list);
        postJsonSilent(ApiUrls.UPLOAD_READ_RECORD, uploadReadRecordBean, UploadReadRecordResponse.class, "uploadReadRecord");
    }

    /**
     * Runs on the main thread and does nothing unless the activity is resumed, so word-card events
     * posted while this screen is in the background are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordBook(WordCardBean bean) {
        Lifecycle.State state = activity.getLifecycle().getCurrentState();
        if (!state.isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // An add sends the word along with the stored course ids; a remove needs the server record
        // id from the cache and sends nothing if the word is not cached.
        if (bean.getData().isAdd()) {
            JSONObject object = JsonUtils.build("word", bean.getData().getWord(),
                    "courseGoodsId", courseGoodsId,
                    "courseId", courseId,
                    "itemType", bean.getData().getItemType(),
                    "itemId", bean.getData().getItemId(),
                    "goodSentenceId", bean.getData().getGoodSentenceId());
            postJsonAlways(ApiUrls.ADD_WORD_BOOK, object, AddWordBookResponseBean.class, "addWordBook");
        } else {
            WordBean wordBean = PlayerState.wordCache.get(bean.getData().getWord().toLowerCase());
            if (wordBean == null) {
                return;
            }
            JSONObject object = JsonUtils.build(
                    "wordRecordId", wordBean.getWordRecordId());
            // The tag keeps the word's original case; the success handler lowercases it for the
            // cache lookup.
            postJsonAlways(ApiUrls.REMOVE_WORD_BOOK, object, BaseResponseBean.class, "removeWordBook" + bean.getData().getWord());
        }
    }

}
