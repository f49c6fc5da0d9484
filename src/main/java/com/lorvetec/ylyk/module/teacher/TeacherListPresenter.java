/*
 * Loads the teacher list for TeacherListActivity. loadTeacherList posts an empty JSON object to
 * the teacher-list URL with a loading indicator and asks for the reply as a TeacherListBean under
 * a fixed tag. The base class then calls onRequestSuccess with that tag, and a reply is handed to
 * the activity only when its code is 0 and its data is present.
 */
package com.lorvetec.ylyk.module.teacher;

import com.lorvetec.ylyk.beans.TeacherListBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.json.JSONObject;

public class TeacherListPresenter extends BaseRequestPresenter {

    private TeacherListActivity activity;

    TeacherListPresenter(TeacherListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestSuccess(String tag, Object object) {
        // The tag must match the string passed to postJsonWithLoading, or successful replies are
        // dropped without effect.
        if ("getTeacherListData".equals(tag)) {
            TeacherListBean bean = (TeacherListBean) object;
            // A non-zero code or null data shows the server's message as a toast instead of
            // updating the list.
            if (bean.getCode() == 0 && bean.getData() != null) {
                activity.setTeacherListData(bean);
            } else {
                ToastUtils2.showToast(activity, bean.getMessage());
            }
        }
    }

    @Override
    protected void onRequestError(String tag, String message) {

    }

    void loadTeacherList() {
        try {
            JSONObject jsonObject = new JSONObject();
            postJsonWithLoading(ApiUrls.TEACHER_LIST_URL, jsonObject, TeacherListBean.class,
                    "getTeacherListData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
