/*
 * Sends the user's study-reminder settings to the server and only logs the reply. When logged out,
 * updateStudyRemind() does nothing. Otherwise it posts a JSON body with status, localTime and
 * mindTime, tagged "updateStudyRemindAlarm" to match onRequestSuccess.
 */
package com.lorvetec.ylyk.module.mainMine.setting;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.UserSession;

import org.json.JSONObject;

public class StudyAlarmUpdater extends BaseRequestPresenter {

    public StudyAlarmUpdater(BaseActivity mActivity) {
        super(mActivity);
    }


    public void updateStudyRemind(String mindTime,String localTime,int status){
        if (!UserSession.isLogin()){
            return;
        }
        // Any failure to build the JSON or start the request is printed and swallowed, so the
        // caller gets no signal that the update was not sent.
        try {
            JSONObject object=new JSONObject();
            object.put("status",status);
            object.put("localTime",localTime);
            object.put("mindTime",mindTime);
            postJsonQuiet(ApiUrls.UPDATE_STUDY_REMIND_ALARM,object, BaseResponseBean.class,"updateStudyRemindAlarm");
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    protected void onRequestSuccess(String tag, Object object) {
        switch (tag) {
            case "updateStudyRemindAlarm":
                LogUtils.debug(">>>>>>>>>tag:"+tag+"object:"+object);
                break;
        }
    }

    @Override
    protected void onRequestError(String tag, String detail) {

    }
}
