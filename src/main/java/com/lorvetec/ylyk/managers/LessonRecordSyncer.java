/*
 * Uploads listening records, checks whether downloaded courses are still usable, requests the next
 * course's detail and reports which course is playing. Each request carries a string tag, and its
 * result returns through onRequestSuccess or onRequestError, which switch on that tag. The upload
 * path keeps state between the call and its response: the static uploading flag allows one batch
 * in flight, and pendingRecord and unsyncedRecords let the success handler match the ids the
 * server accepted. validateDownloads sets notifyEnabled, which decides whether its results show a
 * toast, a dialog or an event, and courseLoading stops next-course requests from overlapping.
 */
package com.lorvetec.ylyk.managers;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.DownloadValidRequestBean;
import com.lorvetec.ylyk.beans.DownloadValidResponseBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.UploadLearnRecordBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.beans.db.LessonRecordBean;
import com.lorvetec.ylyk.beans.response.UploadLearnRecordResponse;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.gen.LessonRecordBeanDao;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 学习记录上传、下载校验、课程详情请求、播放标记。
 */
class LessonRecordSyncer extends BaseRequestPresenter {

    /**
     * Static, so one upload guard covers every instance of this class. uploadRecords sets it, and
     * it is cleared on the nothing-to-send path and in both upload response handlers.
     */
    private static final AtomicBoolean uploading = new AtomicBoolean(false);

    /**
     * Fetched lazily in validateDownloads. It stays null until that method first runs.
     */
    private DownloadCourseBeanDao downloadCourseDao;
    /**
     * Completed downloads read by validateDownloads. applyLockStatus updates these same objects
     * and writes them back.
     */
    private List<DownloadCourseBean> downloadCourses;
    /**
     * Stays null when the application has no DaoSession at construction.
     */
    private LessonRecordBeanDao lessonRecordDao;
    /**
     * Database rows sent in the current batch. The success handler deletes those whose uuid the
     * server returns.
     */
    private List<LessonRecordBean> unsyncedRecords;
    /**
     * The fresh record passed to uploadRecords, which is not yet stored. It is written locally if
     * the upload fails or the server does not confirm it.
     */
    private LessonRecordBean pendingRecord;
    /**
     * Copied from validateDownloads' argument. It gates the toast, the failure dialog and the
     * per-course events for the check-valid request.
     */
    private boolean notifyEnabled;
    /**
     * True from requestNextCourse until the getNextCourseDetail response or error arrives. While
     * it is true, further requests are ignored.
     */
    private boolean courseLoading;
    /**
     * Last album and course sent by reportPlayMark, used to skip repeat reports for the same
     * course.
     */
    private String lastAlbumId;
    private String lastCourseId;

    LessonRecordSyncer(BaseActivity activity) {
        super(activity);
        DaoSession session = YLYKApplication.getInstance().getDaoSession();
        if (session != null) {
            // Only the lesson record DAO is fetched here. The download DAO waits until
            // validateDownloads needs it.
            lessonRecordDao = session.getLessonRecordBeanDao();
        }
    }

    // ---------- 课程记录 DB ----------

    private void saveRecord(LessonRecordBean record) {
        if (record == null) return;
        try {
            // insertOrReplace overwrites a row with the same key, so saving the same record twice
            // leaves one row.
            lessonRecordDao.insertOrReplace(record);
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so a failed save leaves no trace in the
            // database.
            e.printStackTrace();
        }
    }

    /**
     * Builds a batch of at most 50 records: the fresh one, if it has enough listening, followed by
     * stored un-uploaded records for the current user.
     */
    private void uploadRecords(LessonRecordBean record) {
        // Lets one batch run at a time. A call made while a batch is in flight returns here at
        // once.
        if (!uploading.compareAndSet(false, true)) return;

        List<LessonRecordBean> toUpload = new ArrayList<>();

        if (record != null) {
            // Sums the durations of every listen action. The record joins the batch only when the
            // total exceeds 1. For example, durations 1 and 0 give 1 and the record is skipped,
            // while 2 and 3 give 5 and it is sent.
            int listeningCount = 0;
            if (record.getListenRecords() != null) {
                for (LessonRecordBean.UserActionBean action : record.getListenRecords()) {
                    listeningCount += action.getDuration();
                }
            }
            if (listeningCount > 1) {
                pendingRecord = record;
                toUpload.add(record);
            }
        }

        // At this point toUpload holds zero or one record, so the query below is limited to 50 or
        // 49 rows.
        int size = toUpload.size();
        if (size < 50) {
            unsyncedRecords = lessonRecordDao.queryBuilder()
                    .where(LessonRecordBeanDao.Properties.Uploaded.eq(false))
                    .where(LessonRecordBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .limit(50 - size)
                    .list();
            if (!unsyncedRecords.isEmpty()) {
                toUpload.addAll(unsyncedRecords);
            }
        } else {
            unsyncedRecords = new ArrayList<>();
        }

        // With nothing to send or no logged-in user, the flag is released here. No response
        // handler will run to release it.
        if (toUpload.isEmpty() || !UserSession.isLogin()) {
            uploading.set(false);
            return;
        }

        // The flag stays set until the "uploadLearnRecord" tag reaches onRequestSuccess or
        // onRequestError.
        postJsonSilent(ApiUrls.uploadLearnRecordUrl, new UploadLearnRecordBean(toUpload),
                UploadLearnRecordResponse.class, "uploadLearnRecord");
    }

    void uploadRecordInBackground(LessonRecordBean record) {
        // Hands the query and upload to the executor from ThreadUtils.getCachedPool() so the caller's thread does not
        // touch the database.
        ThreadUtils.getCachedPool().execute(() -> uploadRecords(record));
    }

    /**
     * Used by the response handlers so the pending record is written off the thread that delivers
     * the response.
     */
    private void saveRecordAsync(LessonRecordBean record) {
        ThreadUtils.getCachedPool().execute(() -> saveRecord(record));
    }

    // ---------- 下载校验 ----------

    private void applyLockStatus(List<DownloadValidResponseBean.DataBean> locked) {
        // The download usage counters are reset before any course is matched, even when
        // downloadCourses is null.
        MediaPlayManager.INSTANCE.resetDownloadUsageTime();
        CacheStore.putUserValue("DOWNLOAD_USE_TIME", 0);
        CacheStore.putUserValue("DOWNLOAD_BREAK_LEARN", false);

        if (downloadCourses == null) return;
        for (DownloadCourseBean course : downloadCourses) {
            // Matches on the pair of album and course goods ids. Every matching server entry
            // copies its lock state and message onto the course.
            for (DownloadValidResponseBean.DataBean item : locked) {
                if (TextUtils.equals(item.getAlbumGoodsId(), course.getAlbumGoodsId())
                        && TextUtils.equals(item.getCourseGoodsId(), course.getCourseGoodsId())) {
                    course.setLock(item.getLock());
                    course.setLockMessage(item.getLockMessage());
                    if (notifyEnabled) {
                        // With notifications on, one event is posted per matched course, carrying
                        // the updated course.
                        EventBus.getDefault().post(new MessageEvent<>(73792, course));
                    }
                }
            }
        }
        // Writes the whole list in one transaction. Courses with no match are written back
        // unchanged.
        downloadCourseDao.insertOrReplaceInTx(downloadCourses);
    }

    @Override
    protected void onRequestError(String tag, String error) {
        // The tags here are the ones passed to the post calls in this class.
        switch (tag) {
            case "uploadLearnRecord":
                // The unconfirmed fresh record is kept locally. It is cleared so a later response
                // does not save it again.
                if (pendingRecord != null) {
                    saveRecordAsync(pendingRecord);
                    pendingRecord = null;
                }
                // Releasing the flag lets the next uploadRecords call start a batch.
                uploading.set(false);
                break;
            case "checkValid":
                // This branch also runs directly from validateDownloads when there is no network.
                if (notifyEnabled) {
                    PermissionDialogUtils.showValidFailed();
                }
                break;
            case "getNextCourseDetail":
                // The player's timers stop and courseLoading is cleared, so another next-course
                // request can be made.
                MediaPlayManager.INSTANCE.stopTimers();
                courseLoading = false;
                break;
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "uploadLearnRecord":
                UploadLearnRecordResponse record = (UploadLearnRecordResponse) response;
                // On success the data is the list of uuids the server stored.
                if (record.getCode() == 0 && record.getData() != null) {
                    List<String> uploadedIds = record.getData();
                    List<LessonRecordBean> toDelete = new ArrayList<>();
                    // For example, if the batch held pending P and stored A and B, and the server
                    // returns [A, P], then A is deleted, pendingRecord becomes null and B stays
                    // for the next batch.
                    for (String id : uploadedIds) {
                        for (LessonRecordBean record1 : unsyncedRecords) {
                            // The inner loop stops at the first stored record with that uuid.
                            if (id.equals(record1.getUuid())) {
                                toDelete.add(record1);
                                break;
                            }
                        }
                        if (pendingRecord != null && pendingRecord.getUuid().equals(id)) {
                            pendingRecord = null;
                        }
                    }
                    try {
                        // Confirmed rows are deleted in one transaction. Failures are printed and
                        // the rows remain for a later batch.
                        if (lessonRecordDao != null) lessonRecordDao.deleteInTx(toDelete);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The whole response is posted to EventBus subscribers.
                    EventBus.getDefault().post(record);
                }
                // Reached when the code is not 0 or when the server did not return the fresh
                // record's uuid. Either way the record is saved locally.
                if (pendingRecord != null) {
                    saveRecordAsync(pendingRecord);
                }
                // Point counts and the upload flag are reset whatever code the server returned.
                MediaPlayManager.INSTANCE.resetPointCounts();
                uploading.set(false);
                break;
            case "checkValid":
                DownloadValidResponseBean validResp = (DownloadValidResponseBean) response;
                if (validResp.getCode() == 0 && validResp.getData() != null) {
                    if (notifyEnabled) {
                        ToastUtils2.showToast(YLYKApplication.getInstance(), "校验成功");
                    }
                    // Lock state is applied only when the code is 0 and data is present. Any other
                    // response goes to the failure dialog.
                    applyLockStatus(validResp.getData());
                } else {
                    if (notifyEnabled) {
                        PermissionDialogUtils.showValidFailed();
                    }
                }
                break;
            case "getNextCourseDetail":
                // Cleared before the code check, so a response with a non-zero code still allows a
                // new request.
                courseLoading = false;
                LessonDetailBean detail = (LessonDetailBean) response;
                if (detail.getCode() == 0 && detail.getData() != null) {
                    // The player receives the lesson first, and then the play mark is reported for
                    // the album and course it carries.
                    MediaPlayManager.INSTANCE.onLessonLoaded(detail);
                    reportPlayMark(detail.getData().getAlbumId(), detail.getData().getCourseId());
                }
                break;
            case "collect":
                // The notification's collect state changes only when the server reports code 0.
                if (((BaseResponseBean) response).getCode() == 0) {
                    MediaNotificationManager.INSTANCE.setCollect(true);
                }
                break;
            case "removeCollect":
                if (((BaseResponseBean) response).getCode() == 0) {
                    MediaNotificationManager.INSTANCE.setCollect(false);
                }
                break;
        }
    }

    /**
     * Sends every completed download of the current user for validation. An empty list is still
     * posted.
     */
    public void validateDownloads(boolean showNotification) {
        this.notifyEnabled = showNotification;
        if (!SystemUtils.isNetworkAvailable()) {
            // Without a network it takes the same path as a failed request, so the caller sees the
            // failure dialog when notifications are on.
            onRequestError("checkValid", "");
            return;
        }
        if (downloadCourseDao == null) {
            downloadCourseDao = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao();
        }
        downloadCourses = downloadCourseDao.queryBuilder()
                .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                .list();
        DownloadValidRequestBean requestBody = new DownloadValidRequestBean();
        List<DownloadValidRequestBean.CourseIdBean> validList = new ArrayList<>();
        requestBody.setValid(validList);
        // Builds one request entry for each completed course.
        for (DownloadCourseBean course : downloadCourses) {
            validList.add(new DownloadValidRequestBean.CourseIdBean(course));
        }
        // Shows a loading indicator. The result is handled under the "checkValid" tag.
        postJsonWithLoading(ApiUrls.checkValidUrl, requestBody, DownloadValidResponseBean.class, "checkValid");
    }

    void requestNextCourse(String albumId, CourseListBean.DataBean course) {
        // Drops the call while a previous next-course request is still pending.
        if (courseLoading) return;
        courseLoading = true;
        // The sort order is stored per album under "albumSortType" plus the album id. It defaults
        // to an empty string.
        String orderBy = (String) CacheStore.getUserValue("albumSortType" + albumId, "");
        JSONObject params = JsonUtils.build("courseGoodsId", course.getCourseGoodsId(),
                "albumGoodsId", albumId, "orderBy", orderBy);
        postJsonWithLoading(ApiUrls.nextCourseDetailUrl, params, LessonDetailBean.class, "getNextCourseDetail");
    }

    void reportPlayMark(String albumId, String courseId) {
        // The first report is always sent. After that, only a change of course id sends one. For
        // example, (A, c1) sends, (A, c1) again is skipped, (B, c1) is skipped because the album
        // is not compared, and (A, c2) sends.
        if (TextUtils.isEmpty(lastAlbumId) && TextUtils.isEmpty(lastCourseId)) {
            JSONObject params = JsonUtils.build("albumId", albumId, "courseId", courseId);
            postJsonSilent(ApiUrls.playMarkUrl, params, BaseResponseBean.class, "playMark");
            lastAlbumId = albumId;
            lastCourseId = courseId;
            return;
        }
        if (!TextUtils.equals(lastCourseId, courseId)) {
            JSONObject params = JsonUtils.build("albumId", albumId, "courseId", courseId);
            postJsonSilent(ApiUrls.playMarkUrl, params, BaseResponseBean.class, "playMark");
            lastAlbumId = albumId;
            lastCourseId = courseId;
        }
    }
}
