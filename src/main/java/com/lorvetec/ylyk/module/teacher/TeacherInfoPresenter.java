/*
 * Sends the teacher page's three requests and routes each reply by a type tag. Each load method
 * posts a JSON body together with a tag, and onRequestSuccess receives the parsed bean with that
 * tag. Teacher info goes straight to the activity, while course pages are posted on EventBus. When
 * the code is not zero or the data is null, the server message is shown as a toast instead. Only
 * the info request uses the loading variant; the two paged requests post quietly.
 */
package com.lorvetec.ylyk.module.teacher;

import com.lorvetec.ylyk.beans.TeacherCourseBean;
import com.lorvetec.ylyk.beans.TeacherInfoBean;
import com.lorvetec.ylyk.beans.TeacherLiveCourseBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TeacherInfoPresenter extends BaseRequestPresenter {

    /**
     * Kept as the concrete activity type so replies can call setTeacherInfoData, which the base
     * class reference does not offer.
     */
    private TeacherInfoActivity activity;

    public TeacherInfoPresenter(TeacherInfoActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestSuccess(String type, Object result) {
        // These tag strings must match the last argument of the matching load method; a reply with
        // any other tag is ignored.
        if ("getTeacherAlbumsInfoData".equals(type)) {
            TeacherInfoBean bean = (TeacherInfoBean)result;
            if(bean.getCode()==0&&bean.getData()!=null){
                activity.setTeacherInfoData(bean);
            }else{
                ToastUtils2.showToast(activity,bean.getMessage());
            }
        } else if ("getTeacherInfoCourseData".equals(type)) {
            TeacherCourseBean courseBean = (TeacherCourseBean)result;
            if(courseBean.getCode()==0&&courseBean.getData()!=null){
                // EventBus delivers the bean to every subscriber registered for its type, not only
                // this activity, so the bean is stamped with this activity's hash code before
                // posting.
                courseBean.setHashcode(activity.hashCode());
                EventBus.getDefault().post(courseBean);
            }else{
                ToastUtils2.showToast(activity,courseBean.getMessage());
            }
        } else if ("getTeacherInfoLiveCourseData".equals(type)) {
            TeacherLiveCourseBean liveCourseBean = (TeacherLiveCourseBean)result;
            if(liveCourseBean.getCode()==0&&liveCourseBean.getData()!=null){
                liveCourseBean.setCode(activity.hashCode());
                EventBus.getDefault().post(liveCourseBean);
            }else{
                ToastUtils2.showToast(activity,liveCourseBean.getMessage());
            }
        }
    }

    @Override
    protected void onRequestError(String type, String message) {

    }

    public void loadTeacherInfo(String teacherId) {
        try {
            JSONObject object = new JSONObject();
            object.put("teacherId", teacherId);
            // Any exception while building or sending the body is caught below and only printed,
            // so the page gets no data and no toast.
            postJsonWithLoading(ApiUrls.TEACHER_ALBUMS_INFO, object, TeacherInfoBean.class, "getTeacherAlbumsInfoData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTeacherCourses(String teacherId, int currentPage) {
        try {
            JSONObject object = new JSONObject();
            object.put("teacherId", teacherId);
            // The page number and page size are sent as strings, with the page size fixed at 20.
            object.put("currentPage", String.valueOf(currentPage));
            object.put("pageSize","20");
            postJsonQuiet(ApiUrls.TEACHER_INFO_COURSE, object, TeacherCourseBean.class, "getTeacherInfoCourseData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTeacherLiveCourses(String teacherId, int currentPage) {
        try {
            JSONObject object = new JSONObject();
            object.put("teacherId", teacherId);
            object.put("currentPage", String.valueOf(currentPage));
            object.put("pageSize","20");
            // The body has the same shape as the recorded-course request; only the URL, bean class
            // and tag differ.
            postJsonQuiet(ApiUrls.TEACHER_INFO_LIVE_COURSE, object, TeacherLiveCourseBean.class, "getTeacherInfoLiveCourseData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
