/*
 * Posts the detail request for one queued download course and hands the parsed result back to the
 * CourseDownloader singleton. requestDetail picks the endpoint and the result class from the
 * course type. The result key sent with each post then routes onRequestSuccess to onLessonDetail
 * or onLiveDetail, and routes onRequestError to onDetailError.
 */
package com.lorvetec.ylyk.managers.download;

import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;

import org.json.JSONObject;

class CourseDetailRequester extends BaseRequestPresenter {
    CourseDetailRequester(BaseActivity activity) {
        super(activity);
    }

    /**
     * Audio courses use the audio endpoint with ascending order, while video and live courses
     * share the video endpoint. Both bodies send forDownload as 1. Any other type posts nothing,
     * so no callback follows.
     */
    public void requestDetail(DownloadCourseBean data) {
        String type = data.getCourseType();
        switch (type) {
            case "audio":
                JSONObject bodyAudio = JsonUtils.build("courseGoodsId", data.getCourseGoodsId(), "forDownload", "1", "albumGoodsId", data.getAlbumGoodsId(), "orderBy", "ASC");
                postJsonWithLoading(ApiUrls.AUDIO_COURSE_DETAIL, bodyAudio, LessonDetailBean.class, "getAudioCourseDetail");
                break;
            case "video":
            case "live":
                JSONObject bodyVideo = JsonUtils.build("albumGoodsId", data.getAlbumGoodsId(), "forDownload", "1", "courseGoodsId", data.getCourseGoodsId());
                postJsonWithLoading(ApiUrls.VIDEO_COURSE_DETAIL, bodyVideo, LiveCourseDetailBean.class, "getVideoCourseDetail");
                break;
        }
    }

    @Override
    protected void onRequestSuccess(String resultKey, Object data) {
        // Each cast matches the result class passed with the same key in requestDetail.
        switch (resultKey) {
            case "getAudioCourseDetail":
                CourseDownloader.getInstance().onLessonDetail((LessonDetailBean) data);
                break;
            case "getVideoCourseDetail":
                CourseDownloader.getInstance().onLiveDetail((LiveCourseDetailBean) data);
                break;
        }
    }


    @Override
    protected void onRequestError(String resultKey, String msg) {
        // Either request failing ends in the same downloader error path, whatever the message.
        switch (resultKey) {
            case "getAudioCourseDetail":
            case "getVideoCourseDetail":
                CourseDownloader.getInstance().onDetailError();
                break;
        }
    }
}
