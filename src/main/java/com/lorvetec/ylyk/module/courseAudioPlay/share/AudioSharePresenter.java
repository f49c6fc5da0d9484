/*
 * Fetches a course's share details and hands them to AudioShareActivity. loadShareCourseDetail
 * posts the course id, and the base presenter reports back through onRequestSuccess or
 * onRequestError, keyed by the request code string passed with the post. Request errors and
 * replies without data both end in the activity's no-network dialog.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.share;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.CourseShareBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.LogUtils;

import org.json.JSONObject;

public class AudioSharePresenter extends BaseRequestPresenter {
    AudioShareActivity activity;

    public AudioSharePresenter(AudioShareActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String requestCode, String errorMessage) {
        activity.showNoNetworkDialog(errorMessage);
        LogUtils.error(">>>>>>>>>tag:"+requestCode,"errorMessage:"+errorMessage);
    }
    @Override
    protected void onRequestSuccess(String requestCode, Object data) {
        // Only the getShareCourseDetail code is handled; results for any other code are ignored.
        switch (requestCode){
            case "getShareCourseDetail":
                if (data instanceof CourseShareBean){
                    CourseShareBean courseShareBean = (CourseShareBean) data;
                    // A reply without data shows its own message in the dialog instead of filling
                    // the views.
                    if (courseShareBean.getData() != null){
                        activity.setShareCourseViewDates(courseShareBean);
                    }else {
                        activity.showNoNetworkDialog(courseShareBean.getMessage());
                    }
                }
                break;
        }
    }

    public void loadShareCourseDetail(String courseId){
        try {
            // The body is a JSON object with one courseId key. Any exception while building or
            // posting is printed and reported rather than thrown to the caller.
            JSONObject obj = JsonUtils.build("courseId",courseId);
            postJsonWithLoading(ApiUrls.URL_SHARE_COURSE_DETAIL,obj, CourseShareBean.class,"getShareCourseDetail");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
