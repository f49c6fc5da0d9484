/*
 * Fetches the logged-in user's study-reminder setting. fetchStudyRemind() starts a quiet GET
 * tagged "getStudyRemindAlarm", and the reply returns through onRequestSuccess with that same tag,
 * so the two strings must stay equal. On success it caches status and local time and passes the
 * time to activity.setStudyTimer.
 */
package com.lorvetec.ylyk.module.mainMine.setting;

import com.lorvetec.ylyk.beans.AlarmSettingBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.UserSession;

public class StudyAlarmPresenter extends BaseRequestPresenter {

  private MineSettingActivity activity;

  public StudyAlarmPresenter(MineSettingActivity mActivity) {
    super(mActivity);
    activity = mActivity;
  }

  public void fetchStudyRemind(){
    // A logged-out user triggers no request and therefore no callback.
    if (!UserSession.isLogin()){
      return;
    }
    try {
      getFormQuiet(ApiUrls.GET_STUDY_REMIND_ALARM,null, AlarmSettingBean.class,"getStudyRemindAlarm");
    }catch (Exception e){
      e.printStackTrace();
    }

  }
  @Override
  protected void onRequestSuccess(String tag, Object object) {
    switch (tag) {
      case "getStudyRemindAlarm":
        AlarmSettingBean alarmSettingBean=(AlarmSettingBean)object;
        LogUtils.debug(">>>>>>>>alarmSettingBean:"+alarmSettingBean.toString());
        // Nothing is cached or passed on unless both data and localTime are present, so status is
        // never stored on its own.
        if (alarmSettingBean.getData()!=null && alarmSettingBean.getData().getLocalTime()!=null){
          CacheStore.put("key_alarm_study_open_status",alarmSettingBean.getData().getStatus());
          CacheStore.put("key_push_study_selected_timer",alarmSettingBean.getData().getLocalTime());
          activity.setStudyTimer(alarmSettingBean.getData().getLocalTime());
        }
    break;
    }
  }

  @Override
  protected void onRequestError(String tag, String detail) {

  }
}
