/*
 * Loads a course's sectioned reading content, attaches the user's stored reading record to each
 * section, saves each new reading result locally and queues it for upload, and adds or removes
 * words in the word book. Requests go through the base presenter with a string tag, and
 * onRequestSuccess and onRequestError dispatch on that tag. Word-detail and word-book-removal tags
 * carry a suffix: the item id or the lowercased word. Results go to two greenDAO tables: one holds
 * the latest record per section, the other holds upload entries that stay until the server
 * confirms their uuids. loadReadDetail must run first, since it sets the album, course and goods
 * ids that later saves and word-book requests use.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AddWordBookResponseBean;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.UploadReadRecordBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.beans.db.ReadRecordUploadBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.beans.response.UploadReadRecordResponse;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.gen.ReadRecordBeanDao;
import com.lorvetec.ylyk.gen.ReadRecordUploadBeanDao;
import com.lorvetec.ylyk.gen.WordBeanDao;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.ReadController;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

class ReadSectionPresenter extends BaseRequestPresenter {

    private ReadSectionActivity activity;
    private String albumId;
    private String courseId;
    private String courseGoodsId;
    private WordBeanDao wordBeanDao;
    /**
     * Upload entries sent during this presenter's life and not yet confirmed; the uploadReadRecord
     * response is matched against this list by uuid.
     */
    private List<ReadRecordUploadBean> pendingUploads = new ArrayList<>();
    private ReadRecordUploadBeanDao readRecordUploadDao;
    private final ReadRecordBeanDao readRecordDao;

    /**
     * On creation, any upload entries still stored for the current user are sent again, without
     * being reinserted, since they already have rows.
     */
    ReadSectionPresenter(ReadSectionActivity activity) {
        super(activity);
        this.activity = activity;
        readRecordDao = YLYKApplication.getInstance().getDaoSession().getReadRecordBeanDao();
        readRecordUploadDao = YLYKApplication.getInstance().getDaoSession().getReadRecordUploadBeanDao();
        List<ReadRecordUploadBean> unUploadedRecords = readRecordUploadDao.queryBuilder().where(ReadRecordUploadBeanDao.Properties.UserId.eq(UserSession.getUserId())).list();
        if (unUploadedRecords != null && !unUploadedRecords.isEmpty()) {
            saveAndUploadRecords(unUploadedRecords, false);
        }
    }

    /**
     * With isSave true the rows are inserted before sending, so an entry survives a failed or lost
     * request. Entries join pendingUploads before the silent post so the response can find them;
     * rows are removed only once the server confirms them.
     */
    private void saveAndUploadRecords(List<ReadRecordUploadBean> uploadList, boolean isSave) {
        if (isSave) {
            readRecordUploadDao.insertInTx(uploadList);
        }
        pendingUploads.addAll(uploadList);
        postJsonSilent(ApiUrls.UPLOAD_READ_RECORD, new UploadReadRecordBean(uploadList), UploadReadRecordResponse.class, "uploadReadRecord");
    }

    @Override
    protected void onRequestError(String tag, String errMsg) {
        // Only word-book requests report errors to the activity. A failed upload keeps its rows in
        // the table, and the constructor picks them up again next time.
        if (tag.startsWith("removeWordBook") || tag.equals("addWordBook")) {
            activity.notifyWordBookError(errMsg);
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Object t) {
        // The word-detail tag ends with the item id, which is stripped off and stamped on the card
        // with itemType 2 and goodSentenceId 0 for a later add; e.g. "getWordDetail42" gives
        // itemId "42".
        if (tag.startsWith("getWordDetail")) {
            tag = tag.replace("getWordDetail", "");
            WordCardBean bean = (WordCardBean) t;
            if (bean.getData() != null) {
                bean.getData().setItemType("2");
                bean.getData().setItemId(tag);
                bean.getData().setGoodSentenceId("0");
            }
            activity.showWordCardResult(bean);
        } else if (tag.startsWith("removeWordBook")) {
            tag = tag.replace("removeWordBook", "");
            BaseResponseBean bean = (BaseResponseBean) t;
            if (bean.getCode() == 0 && bean.getData() != null) {
                WordBean wordBean = PlayerState.wordCache.remove(tag);
                activity.notifyWordBookChanged(false);
                // The word DAO is fetched lazily, the first time a word-book change needs it.
                if (wordBeanDao == null)
                    wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                if (wordBean != null)
                    wordBeanDao.delete(wordBean);
            }
        }
        // The exact tags below are handled here; the prefixed tags were handled above.
        switch (tag) {
            case "getReadDetail":
                if (!(t instanceof ReadContentBean)) return;
                ReadContentBean readContentBean = (ReadContentBean) t;
                if (readContentBean.getCode() == 0 && readContentBean.getData() != null) {
                    // For each index i, the first stored row for this user, course (kept in
                    // SectionId), section flag and SectionIndex i is attached to item i, so
                    // earlier scores show again. A failed lookup goes to crash reporting and skips
                    // only that item.
                    for (int i = 0; i < readContentBean.getData().getReadItems().size(); i++) {
                        try {
                            QueryBuilder<ReadRecordBean> querySections = readRecordDao.queryBuilder().where(ReadRecordBeanDao.Properties.UserId.eq(UserSession.getUserId())
                                    , ReadRecordBeanDao.Properties.SectionId.eq(courseId)
                                    , ReadRecordBeanDao.Properties.Section.eq(true)
                                    , ReadRecordBeanDao.Properties.SectionIndex.eq(i));
                            List<ReadRecordBean> save = querySections.build().list();
                            if (!save.isEmpty()) {
                                readContentBean.getData().getReadItems().get(i).setReadRecordBean(save.get(0));
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }
                    activity.showPageData(readContentBean);
                } else {
                    activity.showNoNetworkDialog("");
                    activity.requestError();
                }
                break;
            case "uploadReadRecord":
                UploadReadRecordResponse uploadReadRecordResponse = (UploadReadRecordResponse) t;
                // Uuids confirmed in the response data are matched to pendingUploads; matches are
                // deleted from the table in one transaction and dropped from the list, and the
                // rest stay for a retry. E.g. pending A, B, C with data [A, C] leaves B.
                if (uploadReadRecordResponse.getCode() == 0 && uploadReadRecordResponse.getCode() == 0 && uploadReadRecordResponse.getCode() == 0) {
                    List<String> saveIds = uploadReadRecordResponse.getData();
                    List<ReadRecordUploadBean> deleteRecords = new ArrayList<>();
                    for (String id : saveIds) {
                        for (ReadRecordUploadBean record : pendingUploads) {
                            if (id.equals(record.getUuid())) {
                                deleteRecords.add(record);
                                break;
                            }
                        }
                    }
                    readRecordUploadDao.deleteInTx(deleteRecords);
                    pendingUploads.removeAll(deleteRecords);
                }
                break;
            case "addWordBook":
                if (!(t instanceof AddWordBookResponseBean)) return;
                AddWordBookResponseBean addWordBookResponseBean = (AddWordBookResponseBean) t;
                // A successful add stores the returned word under its lowercased text in wordCache
                // with the current user id, and writes it to the table, replacing any row with the
                // same key.
                if (addWordBookResponseBean.getCode() == 0 && addWordBookResponseBean.getData() != null) {
                    WordBean wordBean = addWordBookResponseBean.getData();
                    wordBean.setUserId(UserSession.getUserId());
                    PlayerState.wordCache.put(wordBean.getWord().toLowerCase(), wordBean);
                    if (wordBeanDao == null)
                        wordBeanDao = YLYKApplication.getInstance().getDaoSession().getWordBeanDao();
                    wordBeanDao.insertOrReplaceInTx(wordBean);
                    activity.notifyWordBookChanged(true);
                    // The "added" message shows only once per user, because the flag is set to
                    // false after the first add.
                    boolean addWordShow = (Boolean) CacheStore.getUserValue("addWordShow", true);
                    if (addWordShow)
                        activity.showSkinPopMessage("已加入生词本");
                    CacheStore.putUserValue("addWordShow", false);
                }
                break;
        }
    }

    /**
     * Stores the ids for later saves and word-book calls, then requests the reading detail with
     * the user's pronunciation type, which defaults to UK; the reply arrives under tag
     * getReadDetail.
     */
    void loadReadDetail(String albumId, String courseId, String courseGoodsId) {
        this.albumId = albumId;
        this.courseId = courseId;
        this.courseGoodsId = courseGoodsId;
        JSONObject jsonObject = JsonUtils.build("courseId", courseId,
                "pronounceType", (String) CacheStore.getUserValue("currentAudioType", "UK"));
        postJsonWithLoading(ApiUrls.READ_DETAIL, jsonObject, ReadContentBean.class, "getReadDetail");
    }

    /**
     * The item id is appended to the tag so the success handler can put it on the word card;
     * isSegment is sent as anyChoice.
     */
    void loadWordDetail(String courseId, String word, String itemId, boolean isSegment) {
        JSONObject jsonObject = JsonUtils.build("word", word, "anyChoice", isSegment, "courseId", courseId);
        postJsonQuiet(ApiUrls.WORD_DETAIL, jsonObject, WordCardBean.class, "getWordDetail" + itemId);
    }

    /**
     * Records one finished reading of the section at selectedIndex, which must be a valid index
     * into datas. It bumps the controller and item counters and merges the new scores into the
     * item's stored record, or adopts readRecord as that record. It keeps the higher score, swaps
     * the audio file, persists the record and queues an upload entry.
     */
    void saveRecordResult(List<ReadContentBean.DataBean.ReadItemsBean> datas, int selectedIndex, ReadRecordBean readRecord, String audioPath) {
        ReadController module = ReadController.INSTANCE;
        module.incrementCurrentCount();
        ReadContentBean.DataBean.ReadItemsBean item = datas.get(selectedIndex);
        item.setReadTimes(item.getReadTimes() + 1);
        item.setThisTimeCount(item.getThisTimeCount() + 1);
        ReadRecordBean readRecordBean = item.getReadRecordBean();
        // With no stored record, readRecord itself becomes it, keyed by course, user and section
        // index, and starts from the item's current highest score.
        if (readRecordBean == null) {
            readRecordBean = readRecord;
            readRecord.setSectionId(courseId);
            readRecord.setUserId(UserSession.getUserId());
            readRecord.setSection(true);
            readRecord.setSectionIndex(selectedIndex);
            readRecord.setHighScore(item.getHighestScore());
            item.setReadRecordBean(readRecordBean);
        }
        // Scores are always overwritten with the latest attempt, while highScore only rises below;
        // e.g. highest 80 and new 70 store total 70 and keep highScore 80.
        readRecordBean.setTotalScore(readRecord.getTotalScore());
        readRecordBean.setAccuracyScore(readRecord.getAccuracyScore());
        readRecordBean.setFluencyScore(readRecord.getFluencyScore());
        readRecordBean.setStandardScore(readRecord.getStandardScore());
        readRecordBean.setIntegrityScore(readRecord.getIntegrityScore());
        readRecordBean.setWordResultList(readRecord.getWordResultList());
        module.updateHighFraction(readRecord.getTotalScore());
        if (readRecord.getTotalScore() > item.getHighestScore()) {
            item.setHighestScore(readRecord.getTotalScore());
            readRecordBean.setHighScore(readRecord.getTotalScore());
        }
        // The new audio replaces the old only when the new file exists, and the old file is then
        // deleted. Otherwise the old path is kept and the user is warned that storage may be full.
        if (new File(audioPath).exists()) {
            if (!TextUtils.isEmpty(readRecordBean.getAudioPath())) {
                File oldFile = new File(readRecordBean.getAudioPath());
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            }
            readRecordBean.setAudioPath(audioPath);
        } else {
            ToastUtils2.showToast(activity, "朗读文件保存失败，请检查存储空间是否即将用尽");
        }
        readRecordDao.insertOrReplace(readRecordBean);
        // The upload entry is built from readRecord rather than the merged record. It carries
        // album, course, section count, section item id and type "segment", and it is stored
        // before being sent.
        List<ReadRecordUploadBean> uploadList = new ArrayList<>();
        ReadRecordUploadBean uploadBeanData = new ReadRecordUploadBean(readRecord);
        uploadBeanData.setAlbumId(albumId);
        uploadBeanData.setCourseId(courseId);
        uploadBeanData.setSegmentTotal(String.valueOf(datas.size()));
        uploadBeanData.setSegmentId(datas.get(selectedIndex).getItemId());
        uploadBeanData.setExerciseType("segment");
        uploadList.add(uploadBeanData);
        saveAndUploadRecords(uploadList, true);
    }

    /**
     * Acts only while the activity is at least resumed, so events arriving while this screen is
     * paused or hidden are ignored. isAdd sends an add. Otherwise the word's record id must come
     * from wordCache, and a word not in the cache is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addWordBook(WordCardBean wordResMessage) {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (wordResMessage.getData().isAdd()) {
                JSONObject jsonObject = JsonUtils.build("word", wordResMessage.getData().getWord(), "courseGoodsId", courseGoodsId, "courseId", courseId,
                        "itemType", wordResMessage.getData().getItemType(), "itemId", wordResMessage.getData().getItemId(), "goodSentenceId", wordResMessage.getData().getGoodSentenceId());
                postJsonAlways(ApiUrls.ADD_WORD_BOOK, jsonObject, AddWordBookResponseBean.class, "addWordBook");
            } else {
                WordBean word = PlayerState.wordCache.get(wordResMessage.getData().getWord().toLowerCase());
                if (word == null) return;
                JSONObject jsonObject = JsonUtils.build("wordRecordId", word.getWordRecordId());
                postJsonAlways(ApiUrls.REMOVE_WORD_BOOK, jsonObject, BaseResponseBean.class, "removeWordBook" + wordResMessage.getData().getWord().toLowerCase());
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

}
