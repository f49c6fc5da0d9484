package com.lorvetec.ylyk.widget.txPlayer;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lorvetec.ylyk.beans.Leson.UploadLearnRecordBean;
import com.lorvetec.ylyk.beans.response.UploadLearnRecordResponse;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;

/**
 * Uploads the learning records of the video and live players. SuperPlayerView caches the record
 * in progress under "string_study_record_cache"; init sends a record left there by an earlier
 * session, and a confirmed upload clears it.
 */
public class VideoReportPresenter extends BaseRequestPresenter {

    private static final String CACHE_KEY = "string_study_record_cache";

    public VideoReportPresenter(BaseActivity activity) {
        super(activity);
    }

    public void init() {
        String cached = (String) CacheStore.getUserValue(CACHE_KEY, "");
        if (!TextUtils.isEmpty(cached)) {
            uploadLearnRecord(GsonUtils.fromJson(cached, UploadLearnRecordBean.class), true);
        }
    }

    /**
     * Nothing is sent while logged out. With backGroundAsync the request is started from the
     * cached thread pool instead of the calling thread.
     */
    public void uploadLearnRecord(UploadLearnRecordBean record, boolean backGroundAsync) {
        if (record == null || !UserSession.isLogin()) {
            return;
        }
        Runnable send = () -> postJsonSilent(ApiUrls.uploadLearnRecordUrl, record,
                UploadLearnRecordResponse.class, "uploadLearnRecord");
        if (backGroundAsync) {
            ThreadUtils.getCachedPool().execute(send);
        } else {
            send.run();
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Object object) {
        if ("uploadLearnRecord".equals(tag) && ((UploadLearnRecordResponse) object).getCode() == 0) {
            CacheStore.putUserValue(CACHE_KEY, "");
        }
    }

    @Override
    protected void onRequestError(String tag, String msg) {
        // The cached record stays and is sent by the next init.
    }
}
