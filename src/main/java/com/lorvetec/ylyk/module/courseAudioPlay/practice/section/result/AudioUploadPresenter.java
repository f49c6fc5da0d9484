/*
 * Uploads the learner's recordings for a practice section and turns them into a share link.
 * uploadRecords collects the recordings that still exist on disk, sums their durations and keeps
 * the highest score, merging several files into one WAV or using a single file as is. It then asks
 * for an upload token, uploads the file with the Qiniu UploadManager, and on completion posts the
 * resulting URL with the stored course data to get share data for the activity's share popup. Each
 * request's tag carries the file path or URL that the next step needs. albumId, courseId, duration
 * and score are written by uploadRecords and only read later by requestShareUrl, so uploadRecords
 * must run first; every failure is sent to activity.readFileUploadError.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section.result;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.QiNiuTokenBean;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.ReadShareBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.AudioMerger;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class AudioUploadPresenter extends BaseRequestPresenter {
    /**
     * Created once in the constructor and reused for every upload this presenter starts.
     */
    private final UploadManager uploadManager;
    private ReadResultActivity activity;
    private String albumId;
    private String courseId;
    /**
     * Sum of the durations of the recordings that were found, and the highest total score among
     * them; both are reset to 0 at the start of each uploadRecords call.
     */
    private int duration;
    private int score;

    AudioUploadPresenter(ReadResultActivity activity) {
        super(activity);
        this.activity = activity;
        Configuration config = new Configuration.Builder().connectTimeout(50).build();
        uploadManager = new UploadManager(config);
    }


    private void requestMediaToken(String dstPath) {
        if (!new File(dstPath).exists()) {
            activity.readFileUploadError("录音文件不存在");
            return;
        }
        // The path is appended to the tag because the token response carries no other link back to
        // the file; onRequestSuccess strips the prefix to get it back.
        getFormQuiet(ApiUrls.MEDIA_TOKEN, null, QiNiuTokenBean.class, "getMediaToken" + dstPath);
    }


    private void requestShareUrl(String path, String url) {
        String audioType = (String) CacheStore.getUserValue("currentAudioType", "UK");
        // Body values come from the fields set by uploadRecords; uuid is the current time in
        // milliseconds as text, and the tag carries the uploaded file's URL for showSharePop.
        JSONObject map = JsonUtils.build(
                "courseId", courseId,
                "albumId", albumId,
                "exerciseType", "segment",
                "pronounceType", audioType,
                "soundRecordUrl", url,
                "timeLength", duration,
                "score", score,
                "recordTime", TimeUtils.getCurrentTime(),
                "uuid", String.valueOf(System.currentTimeMillis())
        );
        postJsonQuiet(ApiUrls.READ_SHARE_URL, map, ReadShareBean.class, "getReadShareUrl" + url);
    }

    private void onUploadComplete(String originPath, String domain, String key, ResponseInfo res, JSONObject response) {
        if (!res.isOK()) {
            activity.readFileUploadError("上传失败：" + res.error);
            return;
        }
        // The public URL is the token's domain, a slash, then the key returned in the upload
        // response, so domain D and key K give "D/K".
        String url = response.optString("key");
        requestShareUrl(originPath, domain + "/" + url);
    }

    private void onUploadProgress(String key, double percent) {
        // percent runs from 0 to 1 and is truncated to a whole percentage, so 0.456 reports 45.
        activity.uploadProgress((int) (100 * percent));
    }

    private void uploadFile(String originPath, String token, final String domain) {
        // The storage key is "read_", the user id, the epoch time in seconds and ".wav"; the
        // options add no extra params, give an empty MIME type, skip the CRC check, forward
        // progress and set no cancellation signal.
        uploadManager.put(originPath, "read_" + UserSession.getUserId() + "_" + System.currentTimeMillis() / 1000 + ".wav", token,
                (key, res, response) -> onUploadComplete(originPath, domain, key, res, response),
                new UploadOptions(new HashMap<>(), "", false, (key, percent) -> onUploadProgress(key, percent), null));
    }

    @Override
    protected void onRequestError(String tag, String msg) {
        // Only the two known tag prefixes produce a message; errors for any other tag are ignored.
        if (tag.startsWith("getReadShareUrl")) {
            activity.readFileUploadError("获取分享地址失败，请重试");
        } else if (tag.startsWith("getMediaToken")) {
            activity.readFileUploadError("获取Token失败，请重试");
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Object data) {
        if (tag.startsWith("getMediaToken")) {
            String path = tag.replace("getMediaToken", "");
            QiNiuTokenBean bean = (QiNiuTokenBean) data;
            // Code 0 with non-null data is treated as success; anything else shows the code in
            // front of the message.
            if (bean.getCode() == 0 && bean.getData() != null) {
                uploadFile(path, bean.getData().getToken(), bean.getData().getDomain());
            } else {
                activity.readFileUploadError(bean.getCode() + ":获取Token失败，请重试");
            }
        } else if (tag.startsWith("getReadShareUrl")) {
            String url = tag.replace("getReadShareUrl", "");
            ReadShareBean bean = (ReadShareBean) data;
            if (bean.getCode() == 0 && bean.getData() != null) {
                activity.showSharePop(url, bean.getData());
            } else {
                activity.readFileUploadError(bean.getCode() + ":获取分享地址失败，请重试");
            }
        }
    }

    void uploadRecords(String albumId, String courseId, List<ReadContentBean.DataBean.ReadItemsBean> itemsData) {
        this.albumId = albumId;
        this.courseId = courseId;
        duration = 0;
        score = 0;
        List<File> files = new ArrayList<>();
        for (ReadContentBean.DataBean.ReadItemsBean item : itemsData) {
            ReadRecordBean readRecord = item.getReadRecordBean();
            if (readRecord != null) {
                String path = readRecord.getAudioPath();
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        duration += readRecord.getDuration();
                        files.add(file);
                        if (score < readRecord.getTotalScore()) {
                            score = readRecord.getTotalScore();
                        }
                    }
                }
            }
        }
        // Posted before the empty check, so listeners refresh even when nothing is uploaded.
        EventBus.getDefault().post("refresh_after_record");
        if (files.isEmpty()) {
            ToastUtils2.show(activity, "朗读文件未找到");
            return;
        }
        // One file is uploaded directly; two or more are merged into a new WAV in RECORD_DIR,
        // named by the current time in milliseconds.
        if (files.size() == 1) {
            requestMediaToken(files.get(0).getAbsolutePath());
        } else {
            String dstPath = FilePaths.RECORD_DIR + System.currentTimeMillis() + ".wav";
            File dstFile = new File(dstPath);
            try {
                AudioMerger.merge(files, dstFile);
                requestMediaToken(dstPath);
            } catch (IOException e) {
                // A merge failure is reported to crash reporting and shown to the user, and no
                // token is requested.
                CrashReport.postCatchedException(e);
                activity.readFileUploadError("合成失败，请重试:" + e.getMessage());
            }
        }
    }
}
